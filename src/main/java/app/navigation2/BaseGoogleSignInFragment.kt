/*
 * Handles Google sign-in and sign-out for a dialog fragment and registers the signed-in user with
 * the backend. onViewCreated finds the buttons, builds a client that requests email, and shows the
 * button that matches the stored account. A result under signInRequestCode reaches
 * onActivityResult, and on success onSignedIn posts the user's fields as an async operation.
 * Subclasses supply the loading, error and signed-out hooks.
 */
package app.navigation2

import com.zendanex.itraffic.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.events.listeners.SignInAndNavigationClickListener
import app.util.AppUtils
import app.info.AppVersionInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.zendanex.itraffic.entity.SocialUser
import com.zendanex.msgcommons.operation.Operation
import crowd.operation.CrowdReportUpdateOperation
import app.events.parsers.CounterResponseParser
import requests.UserAddRequest
import org.json.JSONObject

abstract class BaseGoogleSignInFragment : DialogFragment() {

    val signInButtonId = R.id.button_sign_in
    val signOutButtonId = R.id.button_sign_out
    var signInButton: SignInButton? = null
    var signOutButton: Button? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView; signOut does nothing while it is null.
     */
    var googleSignInClient: GoogleSignInClient? = null

    // Request code of the Google sign-in activity result
    val signInRequestCode = 6772

    abstract fun showErrorDialog(messageId: Int)

    abstract fun showLoading()

    abstract fun showSignedOutMessage()

    abstract fun dismissLoading()

    /**
     * Listeners are attached after updateSignInButtons, and both buttons get one even though only
     * one is visible. The first constructor argument is 1 for sign-in and 0 for sign-out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        signInButton = requireView().findViewById(signInButtonId)
        signOutButton = requireView().findViewById(signOutButtonId)
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        updateSignInButtons()
        signInButton?.setOnClickListener(
            SignInAndNavigationClickListener(
                1,
                this
            )
        )
        signOutButton?.setOnClickListener(
            ClickDispatcher(
                0,
                this
            )
        )
    }

    override fun onDestroyView() {
        googleSignInClient = null
        signInButton = null
        signOutButton = null
        super.onDestroyView()
    }

    /**
     * Being final, this cannot be overridden by subclasses, and results with other request codes
     * are ignored after super. getResult throws ApiException when sign-in failed, which shows the
     * error dialog and logs a failure event stamped with the current time.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(
                    ApiException::class.java
                )
                onSignedIn(account)
            } catch (e: ApiException) {
                showErrorDialog(R.string.message_error_google_signin)
                AnalyticsTracker.instance.logEvent(
                    "social_media_login",
                    AnalyticsParams.googleParams("social_media_login_failure"),
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * The completion result goes to SocialLogoutListener together with hasStartedManually, whether
     * or not sign-out succeeded.
     */
    fun signOut(hasStartedManually: Boolean) {
        googleSignInClient?.let {
            it.signOut().addOnCompleteListener(
                SocialLogoutListener(
                    this,
                    hasStartedManually
                )
            )
        }
    }

    /**
     * Null names become empty strings before quoting. For example, givenName Ann with a null
     * familyName gives {"givenName":"Ann","familyName":""}.
     */
    fun onSignedIn(account: GoogleSignInAccount) {
        showLoading()
        val imei = AppUtils.hashWithDeviceId("TM")
        // Names are JSON-escaped so that quotes or backslashes keep the payload valid
        val additionalData: String =
            "{\"givenName\":" + JSONObject.quote(account.givenName ?: "") + ",\"familyName\":" + JSONObject.quote(account.familyName ?: "") + "}"
        val user = SocialUser(
            account.displayName,
            account.id,
            imei,
            account.email,
            additionalData
        )
        // Each SocialUser field, plus version, language and deviceHash, goes under a short key.
        // The map allows null values, so a missing email is still sent as a key.
        val deviceHash = AppUtils.hashWithDeviceId("TM")
        val params = HashMap<String, String?>()
        params["v"] = AppVersionInfo.getVersion()
        params["l"] = AppVersionInfo.getLanguage()
        params["n"] = user.userName
        params["s"] = user.userSocialId
        params["d"] = user.deviceToken
        params["a"] = user.additionalData
        params["e"] = user.email
        params["du"] = deviceHash
        // The request and parser are set before executeAsyncOn starts the operation, and the
        // callback runs on the main thread with this fragment and the user.
        val operation = CrowdReportUpdateOperation()
        operation.networkOperation = UserAddRequest(UserAddRequest.requestMethod, params)
        operation.responseHandler = CounterResponseParser()
        operation.executeAsyncOn(SocialLoginCallback(this, user), Operation.PostingToThread.MAIN)
    }

    /**
     * Visibility follows the account Google Sign-In has cached, not this fragment's own state, so
     * exactly one button is shown.
     */
    fun updateSignInButtons() {
        if (GoogleSignIn.getLastSignedInAccount(requireActivity()) == null) {
            signInButton?.visibility = View.VISIBLE
            signOutButton?.visibility = View.GONE
        } else {
            signOutButton?.visibility = View.VISIBLE
            signInButton?.visibility = View.GONE
        }
    }
}
