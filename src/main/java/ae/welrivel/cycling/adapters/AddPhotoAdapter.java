/*
 * Lists image file paths as rows, each with a preview, an editable description and a menu to edit
 * or delete the photo. Descriptions live in descList, which is kept index-aligned with mImageList:
 * binding pads it with empty strings, each row's text watcher writes into it, and deletePhoto
 * removes from both lists together. The edit menu entry only hands the row position back through
 * touchListeners. Callers read the descriptions back with getDescriptionList.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {
    Context context;


    ArrayList<String> mImageList;
    TouchListeners touchListeners;
    /**
     * Compared with "ADD_PHOTO" to decide whether the description card is shown.
     */
    String tag;
    /**
     * Parallel to mImageList by index, but it can be shorter, because addmages does not extend it.
     * Binding fills any gap before the list is read.
     */
    ArrayList<String> descList;

    public AddPhotoAdapter(Context context, ArrayList<String> mImageList, String from, TouchListeners touchListeners) {
        this.context = context;
        this.mImageList = mImageList;
        this.touchListeners = touchListeners;
        descList = new ArrayList<>();
        tag = from;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        File imgFile = new File(mImageList.get(position));
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The full file is decoded on every bind and then scaled to exactly 1000 by 1000 pixels,
        // ignoring aspect ratio. For example, a 4000x3000 photo becomes a square 1000x1000 bitmap.
        Bitmap src = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        Bitmap bitmap = Bitmap.createScaledBitmap(src, 1000, 1000, true);
        holder.ivImage.setImageBitmap(bitmap);
        // The card is made visible only when the adapter was built with "ADD_PHOTO".
        if ("ADD_PHOTO".equals(tag)) {
            holder.lladdText.setVisibility(View.VISIBLE);
        }
        // Pads descList so the get below stays in range. For example, with 2 stored descriptions
        // and position 4, three empty strings are appended.
        while (descList.size() <= position) {
            descList.add("");
        }
        // The holder may be recycled from another row, and its previous watcher is kept in the
        // tag. That watcher is removed first; otherwise the setText below would fire it and
        // overwrite the old row's description with this row's text.
        if (holder.etDescription.getTag() instanceof TextWatcher) {
            holder.etDescription.removeTextChangedListener((TextWatcher) holder.etDescription.getTag());
        }
        holder.etDescription.setText(descList.get(position));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes each change under the position captured at bind time. After
                // notifyDataSetChanged the rebind replaces this watcher with one for the current
                // position.
                descList.set(position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etDescription.addTextChangedListener(watcher);
        // Keeps the watcher on the view so the next bind of this holder can find and detach it.
        holder.etDescription.setTag(watcher);


        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(context, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.popEdit:
                                // Passes only the row position; the image itself is not changed
                                // here.
                                touchListeners.onClick(position);
                                break;

                            case R.id.popDlete:
                                try {
                                    // Any exception from the removal is printed and swallowed, and
                                    // the menu still reports the click as handled.
                                    deletePhoto(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        return true;
                    }
                });

                popup.inflate(R.menu.added_photo_edit);

                // Force the popup menu to show its item icons
                try {
                    // Reaches PopupMenu's private mPopup helper by reflection and calls
                    // setForceShowIcon(true) on it. If the field or the method is not found, the
                    // catch still shows the menu, just without icons.
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class)
                            .invoke(menuPopupHelper, true);
                } catch (Exception e) {
                    popup.show();
                    return;
                }
                popup.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView ivEdit;
        private CardView lladdText;
        private EditText etDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivAddedPhoto);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            lladdText = itemView.findViewById(R.id.lladdText);
            etDescription = itemView.findViewById(R.id.etDescription);
        }
    }

    /**
     * Appends the paths and rebinds every row. Descriptions for the new rows are created as empty
     * strings when those rows are bound.
     */
    public void addmages(List<String> images) {
        for (String s : images) {
            mImageList.add(s);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes into the slot at position and rebinds. The description at that index is left
     * unchanged.
     */
    public void changeImages(List<String> images, int position) {
        for (String s : images) {
            mImageList.set(position, s);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the image and its description at the same index, so later rows keep their own
     * descriptions. The full rebind refreshes the positions captured by the watchers and menu
     * handlers.
     */
    private void deletePhoto(int position) {
        mImageList.remove(position);
        descList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; its order matches mImageList.
     */
    public ArrayList<String> getDescriptionList() {
        return descList;
    }
}
