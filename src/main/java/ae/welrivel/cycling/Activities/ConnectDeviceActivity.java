/*
 * Shows the supported devices, here only Garmin, split into a connected list and an available
 * list, and runs the Garmin OAuth 1.0a linking flow. Tapping the available entry fetches the
 * consumer key and secret from the backend. A background thread then gets a request token and
 * opens the browser at the authorization URL. The redirect comes back through onNewIntent and
 * onResume, where the verifier is exchanged for an access token that is posted to the backend. The
 * static requestToken and service carry the flow across the browser round trip and are cleared
 * after the exchange, and the stored Garmin flag sets the starting split.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.GarminApi;
import ae.welrivel.cycling.GuestLogin.GuestLoginUtility;
import ae.welrivel.cycling.Interface.ConnectedDeviceClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.ConnectDeviceAdapter;
import ae.welrivel.cycling.adapters.ConnectedDevicesAdapter;
import ae.welrivel.cycling.databinding.ActivityConnectDeviceBinding;
import ae.welrivel.cycling.models.ConnectedDeviceModel;
import ae.welrivel.cycling.models.Garmin.AccessTokenRequest;
import ae.welrivel.cycling.models.Garmin.ConsumerDataResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomDialogBox;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.scribejava.core.builder.ServiceBuilder;
import com.github.scribejava.core.model.OAuth1AccessToken;
import com.github.scribejava.core.model.OAuth1RequestToken;
import com.github.scribejava.core.oauth.OAuth10aService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectDeviceActivity extends BaseActivity {

    ActivityConnectDeviceBinding binding;
    Toolbar toolbar;
    TextView toolbarTitle,tvConected;
    ConnectDeviceAdapter connectAdapter;
    ConnectedDevicesAdapter connectedDevicesAdapter;
    /**
     * Parallel arrays indexed by device id, with 0 for Garmin. setAllList makes one entry per
     * logo, so itemTag needs at least as many entries as itemLogo.
     */
    int[] itemLogo = {R.drawable.garmin_logo};
    String[] itemTag = {"garmin"};
    /**
     * A device id sits in only one of these two lists: it moves to connectedList on linking and
     * goes back to the available list when it is disconnected.
     */
    ArrayList<ConnectedDeviceModel> connectedList = new ArrayList<>();
    ArrayList<ConnectedDeviceModel> allDeviceList = new ArrayList<>();

    /**
     * Static, so the values outlive this instance while the user is in the browser.
     * startGarminLogin writes them on one background thread and onResume reads them on another.
     */
    private static OAuth1RequestToken requestToken;
    String USER_ID,oauth_token_secret;
    private static OAuth10aService service;

    /**
     * onResume treats only data URIs that begin with this string as the Garmin redirect, and
     * startGarminLogin sends the same value as redirect_uri.
     */
    String redirectUrl = "dubai-cycling://oauth-callback/garmin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ConnectDeviceActivity.this,R.layout.activity_connect_device);
        enableBackButton();
        setAllList();
        setSelectedList();
        binding.rvConnect.setLayoutManager(new LinearLayoutManager(ConnectDeviceActivity.this));
        connectAdapter = new ConnectDeviceAdapter(allDeviceList, new ConnectedDeviceClickListener() {
            @Override
            public void onItemClicked(int position) {

                // Ignore devices that are already connected
                for(ConnectedDeviceModel connectedItem : connectedList) {
                    if(connectedItem.getId() == position)
                        return;
                }

                // Position 0 starts the Garmin flow, and any other position does nothing.
                switch (position){

                    case 0:
                        callConsumerData();
                        break;
                }

            }

        });
        binding.rvConnect.setAdapter(connectAdapter);

        // The stored Garmin flag is read only when isLoggedInAndShowLogin returns true; otherwise
        // the header visibility is left as the layout sets it.
        if(GuestLoginUtility.isLoggedInAndShowLogin(this)) {
            boolean isGarminConnected = RealmUtils.getInstance().getUserDetails().getGarminConnected();
            if(isGarminConnected) {
                // The same steps setAccessToken takes after a fresh link, except that the stored
                // flag is already true and is not written again.
                ConnectedDeviceModel garminBind = new ConnectedDeviceModel(0, itemTag[0], true);
                connectedList.add(garminBind);
                removeDEviceFromConnectList(garminBind);
                connectedDevicesAdapter.notifyDataSetChanged();
                binding.tvConected.setVisibility(View.VISIBLE);
            }
            else {
                binding.tvConected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the first entry with a matching id. The break matters, because continuing a for-each
     * loop after remove would throw ConcurrentModificationException.
     */
    private void removeDEviceFromConnectList(ConnectedDeviceModel connectedDeviceModel) {
        for(ConnectedDeviceModel deviceModel : allDeviceList) {
            if(deviceModel.getId() == connectedDeviceModel.getId()){
                allDeviceList.remove(deviceModel);
                break;
            }
        }
        connectAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one unconnected entry per logo, with the id equal to the index. It is called again
     * after a disconnect to put Garmin back in the available list.
     */
    private void setAllList() {
        for(int i = 0; i < itemLogo.length; i++){
            allDeviceList.add(new ConnectedDeviceModel(i,itemTag[i],false));
        }
    }

    /**
     * Creates connectedDevicesAdapter, which the Garmin branch later in onCreate notifies, so this
     * must run first.
     */
    private void setSelectedList() {
        binding.rvConnectedDevices.setLayoutManager(new LinearLayoutManager(ConnectDeviceActivity.this));
        connectedDevicesAdapter = new ConnectedDevicesAdapter(connectedList, new ConnectedDeviceClickListener(){
            @Override
            public void onItemClicked(int position) {
                switch (position){
                    case 0:
                        showGarminDeleteConfirmation();
                   }

            }
        });

        binding.rvConnectedDevices.setAdapter(connectedDevicesAdapter);
        connectedDevicesAdapter.notifyDataSetChanged();
    }

    private void enableBackButton() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        toolbarTitle.setText(R.string.txt_sidenav_connect_device);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showGarminDeleteConfirmation() {
        CustomDialogBox.showDialog(this, "Are you sure you want to disconnect Garmin and Dubai Cycling accounts ?",
                getString(R.string.button_ok), getString(R.string.txt_general_cancel), new CustomDialogBox.DialogClickInterface() {

                    @Override
                    public void positiveClick() {
                        deleteGarminData();
                    }

                    @Override
                    public void negativeClick() {
                    }
                });
    }

    /**
     * Asks the backend to unlink Garmin for the stored user id. Only an HTTP 200 whose body result
     * is also 200 counts as success; anything else shows the generic retry toast.
     */
    private void deleteGarminData() {
        showProgress();
        Callback<ServiceResult> callback = new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                dismissProgress();
                if(response.code() == 200 && response.body().getResult() == 200) {
                    RealmUtils.getInstance().setGarminDetails(false);
                    // The loop breaks right after the removal to avoid
                    // ConcurrentModificationException. For example, if Garmin was the only
                    // connected device the size drops to 0, so the header is hidden and setAllList
                    // adds Garmin back as available.
                    for(ConnectedDeviceModel connectedDeviceModel : connectedList) {
                        if(connectedDeviceModel.getId() == 0) {
                            connectedList.remove(connectedDeviceModel);
                            connectedDevicesAdapter.notifyDataSetChanged();
                            if(connectedList.size() < 1) {
                                binding.tvConected.setVisibility(View.GONE);
                                setAllList();
                                connectAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                else {
                    Utils.showToast(ConnectDeviceActivity.this, getString(R.string.txt_general_unxptderr_retry));
                }
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                dismissProgress();
                Utils.showToast(ConnectDeviceActivity.this, getString(R.string.txt_general_unxptderr_retry));
            }
        };
        ApiManager.getApi().getService().deleteGarmin(RealmUtils.getInstance().getUserId()).enqueue(callback);
    }


    /**
     * Does nothing without a connection. Otherwise it fetches the consumer key and secret, and a
     * background thread starts the login with them.
     */
    private void callConsumerData() {
        if(Utils.isConnectedToInternet(getApplicationContext())){
            showProgress();
            Callback<ConsumerDataResponse> callback = new Callback<ConsumerDataResponse>() {
                @Override
                public void onResponse(Call<ConsumerDataResponse> call, Response<ConsumerDataResponse> response) {
                    dismissProgress();
                    // Needs both an HTTP 200 and a body result of 200; either failure shows the
                    // same retry toast.
                    if(response.code() == 200){
                        if(response.body().getResult() == 200) {
                            // The request token is fetched over the network, which Android refuses on
                            // the main thread.
                            final String key = response.body().getData().getGarminConsumerKey();
                            final String secret = response.body().getData().getGarminConsumerSecret();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    startGarminLogin(key, secret);
                                }
                            }).start();
                        }else {
                            Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                        }
                    }else {
                        Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<ConsumerDataResponse> call, Throwable t) {
                    dismissProgress();
                    Utils.showToast(getApplicationContext(), getString(R.string.txt_general_unxptderr_retry));
                }
            };
            ApiManager.getApi().getService().getConsumerDetails().enqueue(callback);
        }
    }

    /**
     * Runs on a background thread. It builds the OAuth service from the keys the backend supplied
     * and fetches a request token. Exceptions are only printed, and the method returns if
     * requestToken is still null.
     */
    private void startGarminLogin(String GARMIN_API_KEY, String GARMIN_SECRET_KEY) {
        service = new ServiceBuilder(GARMIN_API_KEY).apiSecret(GARMIN_SECRET_KEY).build(GarminApi.instance());
        try {
            requestToken = service.getRequestToken();
            oauth_token_secret = requestToken.getTokenSecret();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if (requestToken == null) {
            return;
        }
        // Appends redirect_uri to the authorization URL and opens it with a VIEW intent. After the
        // user approves, the browser redirects to redirectUrl, which lands in onNewIntent and
        // onResume.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(GarminApi.instance().getAuthorizationUrl(requestToken) + "&redirect_uri=" + redirectUrl));
        startActivity(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Garmin redirect reaches this singleTask screen here; onResume reads it from getIntent().
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Garmin redirects back here with the verifier after the user authorizes
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            // Compares the whole URI as a string, so any query parameters after the prefix still
            // match.
            if (intentData.toString().startsWith(redirectUrl)) {
                String oauth_token = intentData.getQueryParameter("oauth_token");
                String oauth_verifier = intentData.getQueryParameter("oauth_verifier");
                // The exchange happens only while a request token from this flow is held. Both
                // fields are cleared after use, so later resumes with the same intent data do
                // nothing. The exchange goes over the network, so it runs off the main thread, and
                // the token is sent on from the main thread.
                if (requestToken != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Pairs the held request token with the verifier from the
                                // redirect. If this throws, the exception is printed and
                                // requestToken stays set, so a later resume with the same data
                                // tries the exchange again.
                                final OAuth1AccessToken accessToken = service.getAccessToken(requestToken, oauth_verifier);
                                requestToken = null;
                                service = null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setAccessToken(accessToken);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }



    }

    /**
     * Posts the user id with the access token and token secret. On success Garmin moves from the
     * available list to the connected one and the stored flag is set to true.
     */
    private void setAccessToken(OAuth1AccessToken accessToken) {
        if(Utils.isConnectedToInternet(getApplicationContext())){
            showProgress();
            AccessTokenRequest accessTokenRequest = new AccessTokenRequest();
            accessTokenRequest.setUserId(RealmUtils.getInstance().getUserId());
            accessTokenRequest.setUserAccessToken(accessToken.getToken());
            accessTokenRequest.setUserAccessTokenSecret(accessToken.getTokenSecret());
            Callback<ServiceResult> callback = new Callback<ServiceResult>() {
                @Override
                public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                    dismissProgress();
                    if(response.code() == 200 && response.body().getResult() == 200){
                        ConnectedDeviceModel garminBind = new ConnectedDeviceModel(0, itemTag[0], true);
                        connectedList.add(garminBind);
                        binding.tvConected.setVisibility(View.VISIBLE);
                        removeDEviceFromConnectList(garminBind);
                        connectedDevicesAdapter.notifyDataSetChanged();
                        RealmUtils.getInstance().setGarminDetails(true);
                    }
                    else {
                        // With HTTP 200 but a different body result, the server's own message is
                        // shown; any other HTTP code gets the generic toast.
                        Utils.showToast(getApplicationContext(), response.code() == 200 ? response.body().getMessage() : getString(R.string.txt_general_unxptderr_retry));
                    }
                }

                @Override
                public void onFailure(Call<ServiceResult> call, Throwable t) {
                    // A network failure only dismisses the progress, with no message.
                    dismissProgress();
                }
            };
            ApiManager.getApi().getService().setAccessToken(accessTokenRequest).enqueue(callback);
        }
    }
}
