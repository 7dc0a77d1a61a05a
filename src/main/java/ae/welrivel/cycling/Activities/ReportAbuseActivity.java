/*
 * Lets the user write a report about one feed item and send it to the server. The caller puts the
 * item in the static feedData before starting. The back arrow asks for confirmation before
 * closing. The send menu item posts the typed text, the stored user id and that item's feed id. A
 * text watcher keeps a character counter under the field up to date. A result of 200 marks the
 * item as reported and closes the screen.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Requests.ReportAbuseRequest;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAbuseActivity extends BaseActivity
{
	private Toolbar mToolbar;
	private CustomTextView mToolbarTitle;
	private EditText tvReport;
	private CustomTextView tvReportLength;

	/**
	 * Must be set by the caller before this screen starts. The send path reads it and writes the
	 * reported flag back to it, and onDestroy clears it unless the screen is being rebuilt for a
	 * configuration change.
	 */
	public static FeedData feedData;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_abuse);
		// The watcher is attached here, so the counter keeps the layout's own text until the first
		// edit.
		initView();
		enableBackButton();
	}

	private void initView ()
	{
		tvReport = (EditText) findViewById(R.id.tvReport);
		tvReport.addTextChangedListener(mTextEditorWatcher);

		tvReportLength = (CustomTextView) findViewById(R.id.tvReportLength);
	}

	private void enableBackButton ()
	{
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The action bar's own title is hidden so the custom toolbarTitle view carries the title
		// text.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);

		ImageView back = (ImageView) findViewById(R.id.ivBack);
		mToolbarTitle.setText(getString(R.string.txt_feeds_report_abuse));

		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				// The arrow never closes the screen directly; it always asks first, even when the
				// field is empty.
				showDiscardConfirmation();
			}
		});
	}

	private void showDiscardConfirmation ()
	{
		// OK closes the screen and drops the typed text; Cancel does nothing, so the screen stays
		// open with the text kept.
		CustomDialogBox.showDialog(
				ReportAbuseActivity.this,
				getString(R.string.txt_general_discard_changes),
				getString(R.string.button_ok),
				getString(R.string.txt_general_cancel),
				new CustomDialogBox.DialogClickInterface()
				{
					@Override
					public void positiveClick ()
					{
						finish();
					}

					@Override
					public void negativeClick ()
					{

					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		// menu_send supplies the action_send item that onOptionsItemSelected turns into the
		// request.
		getMenuInflater().inflate(R.menu.menu_send, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				// This path calls onBackPressed rather than showDiscardConfirmation, so it asks
				// for no confirmation.
				onBackPressed();
				return true;
			}
			case R.id.action_send:
			{
				reportAbuseService(tvReport.getText().toString());
				return true;
			}
		}

		// Returning false leaves any other item to the default handling.
		return false;
	}

	private void reportAbuseService (String abuseDescription)
	{
		// Without a connection the method returns at once, showing no progress, message or
		// request.
		if (Utils.isConnectedToInternet(getApplicationContext()))
		{
			showProgress();
			ReportAbuseRequest request = new ReportAbuseRequest();
			// The user id is stored as a string and is parsed to an int for the request.
			request.setUserID(Integer.parseInt(RealmUtils.getInstance().getUserId()));
			request.setDescription(abuseDescription);
			// Held for the answer, which may come after onDestroy has cleared the static feed.
			final FeedData reportedFeed = feedData;

			Callback<ServiceResult> callback = new Callback<ServiceResult>()
			{
				@Override
				public void onResponse (Call<ServiceResult> call, Response<ServiceResult> response)
				{
					dismissProgress();
					if (response.body() == null)
					{
						Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
						return;
					}
					// Only result 200 marks and closes. Any other result dismisses the progress
					// and leaves the screen open with no message.
					if (response.body().getResult() == 200)
					{
						reportedFeed.setAmIReportedAbuse(true);
						finish();
					}
				}

				@Override
				public void onFailure (Call<ServiceResult> call, Throwable t)
				{
					dismissProgress();
					Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
				}
			};

			// The feed id is read from the static field at the same moment reportedFeed captured
			// it, so both refer to the same item.
			ApiManager.getApi().getService().reportAbuse(feedData.getFeedId(), request)
					.enqueue(callback);
		}
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		// Drops the static reference so the feed item is not held after the screen closes. A screen
		// rebuilt after a configuration change still reads it.
		if (!isChangingConfigurations())
		{
			feedData = null;
		}
		// Asks the runtime for a collection once the static reference has been cleared.
		Runtime.getRuntime().gc();
	}

	private final TextWatcher mTextEditorWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged (CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged (CharSequence s, int start, int before, int count)
		{

			// The counter turns red from 190 characters. For example, 189 shows black "189/200"
			// and 190 shows red "190/200". The "/200" is only label text; this watcher does not
			// cut off input.
			if (s.length() >= 190)
			{
				tvReportLength.setTextColor(Color.RED);
			} else
			{
				tvReportLength.setTextColor(Color.BLACK);
			}

			tvReportLength.setText(String.valueOf(s.length()) + "/200");
		}

		@Override
		public void afterTextChanged (Editable s)
		{
		}
	};
}
