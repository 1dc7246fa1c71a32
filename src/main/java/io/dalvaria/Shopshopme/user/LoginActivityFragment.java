/*
 * Runs the social sign-in flow for the login screen. A Facebook or Google login yields profile
 * fields that become a User, which is registered through UserAuthService. Once registration
 * responds, onUserAuthenticated picks the exit path from the fromTrending and fromFavourite flags,
 * first liking the product passed in the arguments if there is one. The Google client is built in
 * onCreate and connected between onStart and onStop. The Facebook callback manager and the
 * progress dialog are created in onCreateView, so clicks and activity results depend on the view
 * existing, and the hosting activity forwards onActivityResult here.
 */
package io.dalvaria.Shopshopme.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.activities.TrendingActivity;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.utils.AppUtils;

import org.json.JSONObject;

public class LoginActivityFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google sign-in intent; onActivityResult parses a Google result only
     * when the returned code matches it.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient googleApiClient;
    private ProgressDialog progressDialog;

    private boolean fromFavourite;
    private boolean fromTrending;
    private Bundle arguments;

    private LoginButton facebookButton;
    /**
     * Receives every activity result so that the callback registered on the SDK LoginButton fires.
     */
    CallbackManager callbackManager;

    /**
     * Injected by newInstance rather than passed through the arguments bundle.
     */
    private UserAuthService authService;

    /**
     * The caller must still supply the arguments bundle with both origin flags, because
     * onCreateView reads it directly.
     */
    public static LoginActivityFragment newInstance(UserAuthService service){
        LoginActivityFragment fragment = new LoginActivityFragment();
        fragment.authService=service;
        return fragment;
    }

    /**
     * Exit codes: 1 opens TrendingActivity, 2 opens HomeActivity, and 3 sets RESULT_OK with an
     * empty intent for the caller. In each of these cases the host activity finishes and the
     * progress dialog is dismissed; any other code does nothing.
     */
    private void navigate(int dest){
        Intent intent=null;
        switch (dest){
            case 1:intent = new Intent(getActivity(), TrendingActivity.class);
                break;
            case 2: intent = new Intent(getActivity(), HomeActivity.class);
                break;
            case 3: intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK,intent);
                break;
        }

        if (intent != null) {
            // Code 3 only hands a result back, so no activity is started.
            if (dest!= 3)
            startActivity(intent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            getActivity().finish();
            progressDialog.dismiss();
        }

    }

    /**
     * Builds a User from the Google account's given name, family name, email and photo URL, tagged
     * google, and registers it. The registration response continues to onUserAuthenticated with
     * that email. A failed result hides the dialog and shows the offline message.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            acct.getIdToken();
            String fName = acct.getGivenName();
            String lName = acct.getFamilyName();
            final String email = acct.getEmail();
            String image = acct.getPhotoUrl().toString();


            final User user = new User(fName, lName, email, image, null,"google");
            authService.registerUser(user, new ApiInjector.ResultListener() {
                // Result codes are ignored here; only onResponse advances the flow.
                @Override
                public void onResult(ResponseCode code) {}

                @Override
                public void onResponse(Object response) {
                    onUserAuthenticated(email);
                }
            });

        } else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), R.string.ofline_error_msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Chooses the exit after registration, and trending wins: fromTrending true gives 1 whatever
     * fromFavourite is. If the user did not come from favourites, the exit is home. From
     * favourites with no product, it just returns RESULT_OK. With a product, it first adds the
     * product as a favourite for this email, and returns and logs a Product Liked event only once
     * that responds.
     */
    private void onUserAuthenticated(String email) {
        if (fromTrending) {
            navigate(1);
        } else if (!fromFavourite) {
            navigate(2);
        } else if (arguments.getParcelable("product_id") == null){
            navigate(3);
        } else if (arguments.getParcelable("product_id") != null) {
            final Product product = arguments.getParcelable("product_id");
            authService.likeProduct(product, email, new ApiInjector.ResultListener() {
                @Override
                public void onResult(ResponseCode code) {

                }

                @Override
                public void onResponse(Object response) {
                    navigate(3);
                    AnalyticsTracker.getInstance((ShopShopMeApplication) getActivity().getApplication()).trackEvent("Product Liked", product.getName());
                }
            });

        }

        // Runs synchronously on every path, before an asynchronous like request has responded.
        sessionManager.refresh();
    }



    /**
     * Without a network the sign-in intent is never started and only a toast appears; otherwise
     * the outcome returns through onActivityResult under RC_SIGN_IN.
     */
    void onGoogleSignInClick(View view) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            Toast.makeText(getActivity(), R.string.ofline_error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when the Google API client cannot connect; the only reaction is a toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getActivity(), R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Goes straight to HomeActivity without signing in and finishes the login activity. This
     * button is hidden when the screen is opened from favourites.
     */
    void onRegisterLaterClick(View v) {
        Intent startIntent = new Intent(getActivity(), HomeActivity.class);
        startIntent.addFlags(0);
        startActivity(startIntent);
        getActivity().finish();
    }

    /**
     * Delegates to the SDK LoginButton so the SDK runs its own login and reports to the callback
     * registered in onCreateView.
     */
    void onFacebookButtonClick(View view) {
        facebookButton.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the Facebook callback manager first, and Google results then
        // fall through to the RC_SIGN_IN check.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The dialog is shown before parsing so that it covers the registration call;
            // handleSignInResult dismisses it on failure.
            progressDialog.show();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised here, before onCreateView creates the callback manager and the
        // LoginButton.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());

        // Requests an ID token for the configured web client, one additional scope and the email;
        // the resulting client feeds onGoogleSignInClick.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_login, container, false);

        // onActivityResult forwards results to this instance, which is how the LoginButton
        // callback gets run.
        callbackManager = CallbackManager.Factory.create();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.signing_in));

        Button facebookBtn=(Button)root.findViewById(R.id.facebook_login_button);

        facebookBtn.setOnClickListener(FacebookClickListener.create(this));

        Button registerLaterBtn=(Button)root.findViewById(R.id.register_later_button);

        registerLaterBtn.setOnClickListener(RegisterLaterClickListener.create(this));

        // These arguments come from LoginActivity; the flags decide both the exit path and whether
        // skipping sign-in is offered.
        arguments = getArguments();

        fromFavourite = arguments.getBoolean(LoginActivity.EXTRA_IS_FROM_FAVOURITE);
        fromTrending = arguments.getBoolean(LoginActivity.EXTRA_IS_FROM_TRENDING);

        // Coming from favourites, the option to register later is not offered.
        if (fromFavourite) {
            registerLaterBtn.setVisibility(View.GONE);
        }

        facebookButton = (LoginButton) root.findViewById(R.id.facebook_button);
        // Asks only for the email read permission. Setting the fragment makes the SDK's login
        // result arrive in this fragment's onActivityResult.
        facebookButton.setReadPermissions("email");
        facebookButton.setFragment(this);
        facebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                progressDialog.show();
                // Requests the current user's profile with the access token; the fields parameter
                // limits it to names, email and the large picture.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> onProfileFetched(object, response)
                );
                Bundle parameters = new Bundle();
                parameters.putString("fields", "first_name,last_name, email, picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            void onProfileFetched(JSONObject object,GraphResponse response) {
                String fName = object.optString("first_name");
                String lName = object.optString("last_name");
                final String email = object.optString("email");
                // The picture URL sits under picture.data.url. optString returns a default instead
                // of throwing when a name or email is absent.
                String image = object.optJSONObject("picture").optJSONObject("data").optString("url");

                // Same User shape as the Google path, tagged facebook, with the fifth field null
                // in both paths.
                final User user = new User(fName, lName, email, image, null,"facebook");

                authService.registerUser(user, new ApiInjector.ResultListener() {
                    @Override
                    public void onResult(ResponseCode code) {

                    }

                    @Override
                    public void onResponse(Object response) {
                        onUserAuthenticated(email);
                    }
                });

            }

            @Override
            public void onCancel() {
                // Do Nothing
            }

            @Override
            public void onError(FacebookException error) {
                // The dialog is shown only in onSuccess, so an error here has nothing to dismiss.
                Toast.makeText(getActivity(), R.string.ofline_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
        Button googleBtn=(Button)root.findViewById(R.id.google_button);
        googleBtn.setOnClickListener(GoogleClickListener.create(this));

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is built in onCreate, so connecting here and disconnecting in onStop ties the
        // connection to visibility.
        if(googleApiClient!=null)
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        // Only a connected client is disconnected, and this happens before the superclass stop.
        if (googleApiClient!=null &&googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onStop();
    }
}
