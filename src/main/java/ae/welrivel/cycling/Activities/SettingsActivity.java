/*
 * Shows and edits account settings: a private-account switch, a join-me switch and a collapsible
 * list of six notification toggles. onCreate binds the views and fills the private switch from the
 * cached profile. It then builds the adapter, attaches the listeners and starts three server reads
 * that overwrite the switches and rebuild the list when they answer. Each switch change is posted
 * to the server at once. The switch is put back through setCheckedSilently when the server refuses
 * or the call fails. A notification change is sent as one model whose fields are picked by the row
 * tags 1 to 6.
 */
package ae.welrivel.cycling.Activities;

import ae.welrivel.cycling.Communication.ApiManager;
import ae.welrivel.cycling.Interface.NotioficationSettingsActionListener;
import ae.welrivel.cycling.NotificationSettingsModel;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.NotificationSettingsAdapter;
import ae.welrivel.cycling.models.JoinMe.MyJoinMeStatus;
import ae.welrivel.cycling.models.NotificationResponse.NotificationData;
import ae.welrivel.cycling.models.NotificationResponse.NotificationResponse;
import ae.welrivel.cycling.models.NotificationResponse.SendNotificationModel;
import ae.welrivel.cycling.models.Response.BaseResponse;
import ae.welrivel.cycling.models.Response.ServiceResult;
import ae.welrivel.cycling.models.Settings.SettingsResponse;
import ae.welrivel.cycling.models.profile.UserProfile;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.utils.PreferencUtil;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity
{

	protected Toolbar mToolbar;
	protected CustomTextView mToolbarTitle;
	protected ImageView ivBack;
	protected Switch swPrivateAccount;
	protected Switch swJoinMe;
	LinearLayout llNotifications;
	ImageView ivArrow;
	RecyclerView rvNotificationSettings;

	/**
	 * Tracks whether the notification list is expanded. It starts false, so the first tap on the
	 * header expands the list.
	 */
	private Boolean isNotficationsVisible = false;
	NotificationSettingsAdapter notificationSettingsAdapter;
	/**
	 * Shared by reference with the adapter, so craeteNotificationList refills this same list and
	 * then notifies the adapter.
	 */
	ArrayList<NotificationSettingsModel> notificationSettingsModelList = new ArrayList<>();

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setContentView(R.layout.activity_settings);

		initView();
		enableBackButton();

		// initValues sets the private switch before initListener attaches its listener, so the
		// cached value does not trigger a post to the server.
		initValues();
		initListener();
		getSettingsFromServer();
		getJoinMeSettings();
		getNotificationSettings();

		PreferencUtil.getBoolean(this, PreferencUtil.Prefereces.ENABLE_PUSH, true);
	}

	private void getNotificationSettings ()
	{
		Callback<NotificationResponse> callback = new Callback<NotificationResponse>()
		{
			@Override
			public void onResponse (Call<NotificationResponse> call, Response<NotificationResponse> response)
			{
				// A null body or any other result leaves the list empty, so no rows appear under
				// notifications.
				if (response.body() != null && response.body().getResult() == 200)
				{
					craeteNotificationList(response.body().getData());
				}
			}

			@Override
			public void onFailure (Call<NotificationResponse> call, Throwable t)
			{

			}
		};

		// The settings are fetched for this device's Firebase token, so they belong to the device
		// registration.
		ApiManager.getApi().getService().getNotifications(FirebaseInstanceId.getInstance().getToken()).enqueue(callback);

	}

	private void getJoinMeSettings ()
	{

		Callback<MyJoinMeStatus> callback = new Callback<MyJoinMeStatus>()
		{
			@Override
			public void onResponse (Call<MyJoinMeStatus> call, Response<MyJoinMeStatus> response)
			{
				// The body's result is checked only after an HTTP 200. resultData 0 means off and
				// any other value means on.
				if (response.code() == 200)
				{
					if (response.body().getResult() == 200)
					{
						try
						{
							// The listener is attached by now, so a value different from the
							// current one also fires the join-me listener, which posts it back.
							swJoinMe.setChecked(response.body().getResultData() == 0 ? false : true);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure (Call<MyJoinMeStatus> call, Throwable t)
			{

			}
		};
		ApiManager.getApi().getService().getMyJoinMeSettings().enqueue(callback);
	}

	private void initValues ()
	{
		UserProfile profileId = RealmUtils.getInstance().getUserProfile();
		try
		{
			// A privacySetting of 0 means private, which shows as checked. An exception, such as
			// one from a null cached profile, leaves the switch unchecked.
			if (profileId.getPrivacySetting() == 0)
			{
				swPrivateAccount.setChecked(true);
			} else
			{
				swPrivateAccount.setChecked(false);
			}

		} catch (Exception e)
		{
			swPrivateAccount.setChecked(false);
		}


		// The adapter gets the same list it will display. Its callback hands a list to
		// sendNotificationStatus, which turns it into a single request.
		notificationSettingsAdapter = new NotificationSettingsAdapter(getBaseContext(), notificationSettingsModelList, new NotioficationSettingsActionListener()
		{
			@Override
			public void opnNotificationActionClicked (ArrayList<NotificationSettingsModel> notificationSettingsModelArrayList)
			{
				sendNotificationStatus(notificationSettingsModelArrayList);
			}
		});
		rvNotificationSettings.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		rvNotificationSettings.setAdapter(notificationSettingsAdapter);
	}

	private void sendNotificationStatus (ArrayList<NotificationSettingsModel> notificationSettingsModelArrayList)
	{
		SendNotificationModel sendNotificationModel = new SendNotificationModel();
		sendNotificationModel.setUserRegistrationToken(FirebaseInstanceId.getInstance().getToken());
		// Each row's tag picks the field it sets. A tag outside 1 to 6 matches no case, so that
		// row leaves every field unset.
		for (NotificationSettingsModel notificationSettingsModel : notificationSettingsModelArrayList)
		{
			switch (notificationSettingsModel.getSettingTag())
			{
				case 1:
					sendNotificationModel.setPostLike(notificationSettingsModel.isCheked());
					break;
				case 2:
					sendNotificationModel.setPostComment(notificationSettingsModel.isCheked());
					break;
				case 3:
					sendNotificationModel.setFriendsActivities(notificationSettingsModel.isCheked());
					break;
				case 4:
					sendNotificationModel.setFriendsLive(notificationSettingsModel.isCheked());
					break;
				case 5:
					sendNotificationModel.setClubPost(notificationSettingsModel.isCheked());
					break;
				case 6:
					sendNotificationModel.setChallenges(notificationSettingsModel.isCheked());
					break;
			}
		}

		Callback<BaseResponse> callback = new Callback<BaseResponse>()
		{
			@Override
			public void onResponse (Call<BaseResponse> call, Response<BaseResponse> response)
			{
				// The answer is ignored, so a refused or failed notification change does not put
				// the toggle back.
				response.body();
			}

			@Override
			public void onFailure (Call<BaseResponse> call, Throwable t)
			{
				t.printStackTrace();
			}
		};
		ApiManager.getApi().getService().setNotifications(sendNotificationModel).enqueue(callback);
	}

	private void craeteNotificationList (NotificationData notificationData)
	{
		// Clearing first means that a repeated answer rebuilds the six rows instead of appending
		// duplicates.
		notificationSettingsModelList.clear();
		NotificationSettingsModel yourPostLike = new NotificationSettingsModel();
		yourPostLike.setSettingName(getString(R.string.txt_your_post_like));
		// Tags 1 to 6 given here must match the cases in sendNotificationStatus, or toggles will
		// set the wrong field.
		yourPostLike.setSettingTag(1);
		// With null data the row is still added, and its checked state stays at the model's
		// initial value.
		if (notificationData != null)
			yourPostLike.setCheked(notificationData.getPostLike());
		notificationSettingsModelList.add(yourPostLike);

		NotificationSettingsModel yourPostComment = new NotificationSettingsModel();
		yourPostComment.setSettingName(getString(R.string.txt_your_post_comment));
		yourPostComment.setSettingTag(2);
		if (notificationData != null)
			yourPostComment.setCheked(notificationData.getPostComment());
		notificationSettingsModelList.add(yourPostComment);

		NotificationSettingsModel friendsActivities = new NotificationSettingsModel();
		friendsActivities.setSettingName(getString(R.string.txt_friends_activities));
		friendsActivities.setSettingTag(3);
		if (notificationData != null)
			friendsActivities.setCheked(notificationData.getFriendsActivities());
		notificationSettingsModelList.add(friendsActivities);

		NotificationSettingsModel friendsLiveActivity = new NotificationSettingsModel();
		friendsLiveActivity.setSettingName(getString(R.string.txt_friends_live_activity));
		friendsLiveActivity.setSettingTag(4);
		if (notificationData != null)
			friendsLiveActivity.setCheked(notificationData.getFriendsLive());
		notificationSettingsModelList.add(friendsLiveActivity);

		NotificationSettingsModel clubPosts = new NotificationSettingsModel();
		clubPosts.setSettingName(getString(R.string.txt_club_posts));
		clubPosts.setSettingTag(5);
		if (notificationData != null)
			clubPosts.setCheked(notificationData.getClubPost());
		notificationSettingsModelList.add(clubPosts);

		NotificationSettingsModel challenges = new NotificationSettingsModel();
		challenges.setSettingName(getString(R.string.txt_challenges));
		challenges.setSettingTag(6);
		if (notificationData != null)
			challenges.setCheked(notificationData.getChallenges());
		notificationSettingsModelList.add(challenges);
		notificationSettingsAdapter.notifyDataSetChanged();
	}

	private void initListener ()
	{
		swPrivateAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged (final CompoundButton buttonView, final boolean isChecked)
			{
				// Keeps this listener so setCheckedSilently can reattach the same instance after
				// changing the switch.
				final CompoundButton.OnCheckedChangeListener listener = this;
				Callback<ServiceResult> callback = new Callback<ServiceResult>()
				{
					@Override
					public void onResponse (Call<ServiceResult> call, Response<ServiceResult> response)
					{
						if (response.code() == 200)
							try
							{
								// On result 200 the requested state is kept; otherwise the switch
								// is set to the opposite. That change does not fire this listener
								// again.
								setCheckedSilently(swPrivateAccount, response.body().getResult() == 200 ? isChecked : !isChecked, listener);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
					}

					@Override
					public void onFailure (Call<ServiceResult> call, Throwable t)
					{
						// On a transport failure the switch goes back to its earlier state.
						setCheckedSilently(swPrivateAccount, !isChecked, listener);
					}
				};
				// The value sent is inverted: checked (private) sends 0 and unchecked sends 1.
				// This matches initValues, where 0 means private.
				ApiManager.getApi().getService().setSettingsData(!isChecked ? 1 : 0).enqueue(callback);
			}
		});

		swJoinMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged (final CompoundButton buttonView, final boolean isChecked)
			{
				final CompoundButton.OnCheckedChangeListener listener = this;
				Callback<ServiceResult> callback = new Callback<ServiceResult>()
				{
					@Override
					public void onResponse (Call<ServiceResult> call, Response<ServiceResult> response)
					{
						if (response.code() == 200)
						{
							try
							{
								// A non-200 result puts the switch back to the opposite of the
								// requested state.
								setCheckedSilently(swJoinMe, response.body().getResult() == 200 ? isChecked : !isChecked, listener);

								// The cache is written from the switch after any rollback. For
								// example, turning it on with a refused result sets the switch
								// back off and stores 0. The failure path does not touch the
								// cache.
								RealmUtils.getInstance().updateJoinMeStatus(!swJoinMe.isChecked() ? 0 : 1);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure (Call<ServiceResult> call, Throwable t)
					{
						setCheckedSilently(swJoinMe, !isChecked, listener);
					}
				};
				// Unlike the privacy value, join-me is sent as is: 1 when checked, 0 when not.
				ApiManager.getApi().getService().setJoinMeStatus(isChecked ? 1 : 0).enqueue(callback);
			}
		});

		llNotifications.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				if (!isNotficationsVisible)
				{
					isNotficationsVisible = true;
					// The arrow turns 180 degrees on expand and back to 0 on collapse, matching
					// the list's visibility.
					ivArrow.animate().rotation(180).start();
					rvNotificationSettings.setVisibility(View.VISIBLE);
				} else
				{
					isNotficationsVisible = false;
					ivArrow.animate().rotation(0).start();
					rvNotificationSettings.setVisibility(View.GONE);
				}
			}
		});
	}

	private void setCheckedSilently (Switch sw, boolean checked, CompoundButton.OnCheckedChangeListener listener)
	{
		// Removing the listener first keeps this programmatic change from starting another server
		// request and another rollback.
		sw.setOnCheckedChangeListener(null);
		sw.setChecked(checked);
		sw.setOnCheckedChangeListener(listener);
	}

	/**
	 * Registers or removes this device's token on the server. Either way it acts only when a
	 * cached profile id exists.
	 */
	private void updateToken (boolean add)
	{
		if (add)
		{
			if (RealmUtils.getInstance().getProfileId() != null)
				sendToken();
		} else
		{
			if (RealmUtils.getInstance().getProfileId() != null)
				removeToken();
		}
	}

	private void removeToken ()
	{
		// Both outcomes are ignored, so the caller does not learn whether the removal worked.
		ApiManager.getApi().getService().deleteFirebaseData().enqueue(new Callback<BaseResponse>()
		{
			@Override
			public void onResponse (Call<BaseResponse> call, Response<BaseResponse> response)
			{

			}

			@Override
			public void onFailure (Call<BaseResponse> call, Throwable t)
			{

			}
		});
	}

	private void sendToken ()
	{

		String token = FirebaseInstanceId.getInstance().getToken();
		// A null or empty token sends nothing.
		if (!TextUtils.isEmpty(token))
		{
			// The token is sent with the platform name "android" and the current app language; the
			// answer is ignored.
			ApiManager.getApi().getService().setFirebaseData(token, "android", LocaleHelper.getLanguage(this)).enqueue(new Callback<BaseResponse>()
			{
				@Override
				public void onResponse (Call<BaseResponse> call, Response<BaseResponse> response)
				{

				}

				@Override
				public void onFailure (Call<BaseResponse> call, Throwable t)
				{

				}
			});
		}
	}

	private void enableBackButton ()
	{
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
		ImageView back = (ImageView) findViewById(R.id.ivBack);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbarTitle.setText(getString(R.string.txt_sidenav_settings));
		// The title is shown in capitals whatever the case of the string resource.
		mToolbarTitle.setAllCaps(true);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				onBackPressed();
			}
		});


	}

	private void initView ()
	{
		ivBack = (ImageView) findViewById(R.id.ivBack);
		mToolbarTitle = (CustomTextView) findViewById(R.id.toolbarTitle);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		swPrivateAccount = (Switch) findViewById(R.id.swPrivateAccount);
		swJoinMe = (Switch) findViewById(R.id.swJoinMe);
		llNotifications = (LinearLayout) findViewById(R.id.llNotifications);
		rvNotificationSettings = (RecyclerView) findViewById(R.id.rvNotificationSettings);
		ivArrow = (ImageView) findViewById(R.id.ivArrow);
	}

	private void getSettingsFromServer ()
	{

		Callback<SettingsResponse> callback = new Callback<SettingsResponse>()
		{
			@Override
			public void onResponse (Call<SettingsResponse> call, Response<SettingsResponse> response)
			{
				// A body result of 200 is needed on top of HTTP 200. Exceptions while reading the
				// data are only printed.
				if (response.code() == 200)
				{
					if (response.body().getResult() == 200)
					{
						try
						{
							// privacySetting 0 checks the switch. Because the listener is already
							// attached, a changed value also fires it and posts the value back.
							swPrivateAccount.setChecked(response.body().getData().getPrivacySetting() == 0 ? true : false);


						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure (Call<SettingsResponse> call, Throwable t)
			{

			}
		};
		ApiManager.getApi().getService().getSettingsData().enqueue(callback);

	}

}
