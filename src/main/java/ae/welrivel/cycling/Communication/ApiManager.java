/*
 * Builds and caches two Retrofit services that share one base URL. getApi's client adds an auth
 * and language header interceptor when a user is logged in, pins a certificate and logs nothing.
 * getApi2's client logs full bodies and has neither the header interceptor nor pinning. getService
 * picks the service by which cached instance it is called on. A 401 on the main client sends a
 * broadcast that asks the app to handle the expired session.
 */
package ae.welrivel.cycling.Communication;

import ae.welrivel.cycling.Activities.BaseActivity;
import ae.welrivel.cycling.models.Language.LanguageCode;
import ae.welrivel.cycling.models.UserDetail;
import ae.welrivel.cycling.utils.Constants;
import ae.welrivel.cycling.utils.RealmUtils;
import ae.welrivel.cycling.utils.Utils;

import android.content.Intent;

import java.io.IOException;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    private static ApiManager apiManager;
    private static ApiManager apiManager2;
    private static ApiServices service;
    private static ApiServices service2;
    private static OkHttpClient client;
    private static OkHttpClient client2;

    /**
     * The base URL can be overridden with the cycling.api.url system property and otherwise falls
     * back to the default given.
     */
    public static final String API_URL =
             System.getProperty("cycling.api.url", "https://app-backend.example/");

    /**
     * The activity id is appended directly, so id 42 gives a link ending in activityId=42.
     */
    public static final String DYNAMIC_LINK_URL_ACTIVITY = API_URL + "usermanagement/api/sm/download?activityId=";

    private ApiManager() {
    }

    /**
     * The client is built lazily on first use, and the header interceptor is added only if a user
     * is logged in at that moment. resetApi forces the next call to rebuild the client with the
     * current login state.
     */
    public static ApiManager getApi() {
        if (apiManager == null) {
            apiManager = new ApiManager();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(logging);
            if (Utils.isUserLoggedIn()) {
                builder.addInterceptor(getTokenInterceptor());
            }
            builder.certificatePinner(getCertificatePinner());
            client = builder.build();
            // This runs after client is assigned, so the upload library's HTTP stack uses the
            // newly built main client.
            resetUploadService();
            service = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .client(client).addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiServices.class);
        }
        return apiManager;
    }
    public static ApiManager getApi2() {
        if (apiManager2 == null) {
            apiManager2 = new ApiManager();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            client2 = builder.build();
            // This hands the upload library the main client, not client2, and does nothing while
            // getApi has never built one.
            resetUploadService();
            service2 = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .client(client2).addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiServices.class);
        }
        return apiManager2;
    }

    /**
     * Only the main instance is cleared; client, service and the getApi2 instance stay in place
     * until getApi rebuilds the first three.
     */
    public static void resetApi() {
        apiManager = null;
    }

    private static void resetUploadService() {
        if (client != null) {
            UploadService.HTTP_STACK = new OkHttpStack(client);
        }
    }


    /**
     * User details are read on every request, so each call carries the token stored at send time,
     * formatted as "Bearer <token>". If reading the language fails, an empty LanguageCode is kept;
     * if adding its value fails, "en-US" is sent.
     */
    private static Interceptor getTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                UserDetail userDetail = RealmUtils.getInstance().getUserDetails();
                LanguageCode languageCode = new LanguageCode();
                try {
                    languageCode = RealmUtils.getInstance().getLanguageCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestBuilder.addHeader("Authorization", "Bearer" + " " + userDetail.getToken());
                try {
                    requestBuilder.addHeader("Accept-Language", languageCode.getLanguageCode());
                } catch (Exception e) {
                    requestBuilder.addHeader("Accept-Language", "en-US");
                    e.printStackTrace();
                }
                Response response = chain.proceed(requestBuilder.build());
                // an unauthorized response means the session token is no longer valid
                if (response.code() == 401) {
                    synchronized (client) {
                        logout();
                    }
                }
                return response;
            }
        };
    }

    /**
     * The broadcast goes out through BaseActivity.mContext with the token-refresh action, and
     * receivers registered for that action carry out the logout.
     */
    private static void logout() {
        Intent intent = new Intent();
        intent.setAction(Constants.mBroadcastTokenRefresh);
        intent.putExtra("Data", "Broadcast Data");
        BaseActivity.mContext.sendBroadcast(intent);
    }

    public ApiServices getService() {
        // Comparing object identity routes calls on the getApi2 instance to the body-logging
        // service and calls on any other instance to the main service.
        return this == apiManager2 ? service2 : service;
    }

    /**
     * Only the named host is pinned; requests to other hosts are not checked against any pin.
     */
    private static CertificatePinner getCertificatePinner() {
        return new CertificatePinner.Builder()
                .add("pinned-host.example", "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=")
                .build();
    }
}
