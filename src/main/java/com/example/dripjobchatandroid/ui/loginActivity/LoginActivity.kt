/*
 * Runs the login screen. It starts on a welcome view, switches to an email and password form, and
 * sends non-empty credentials to LoginActivityViewModel on a background coroutine. It then reacts
 * to the view model's responseLiveData. On success it stores the user through UserViewModel and
 * SharedPreferences, builds a Stream ChatClient with offline support, and connects the user. After
 * the connection succeeds, it registers this device's Firebase token for push. The client is
 * handed to Client before MainActivity opens, and fcmToken is the one field shared between the
 * Firebase callback and the device registration.
 */
package com.example.dripjobchatandroid.ui.loginActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.data.model.ActivationRequest
import com.example.dripjobchatandroid.data.model.NetworkResult
import com.example.dripjobchatandroid.data.repository.RepositoryImplementation
import com.example.dripjobchatandroid.databinding.ActivityLoginBinding
import com.example.dripjobchatandroid.db.UserAuth
import com.example.dripjobchatandroid.db.UserViewModel
import com.example.dripjobchatandroid.ui.mainActivity.MainActivity
import com.example.dripjobchatandroid.utils.Client
import com.google.firebase.messaging.FirebaseMessaging
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.offline.model.message.attachments.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: LoginActivityViewModel
    private lateinit var userViewModel: UserViewModel
    /**
     * Set only by the Firebase token callback in observeLiveData and read when the device is
     * added; it stays empty when the token fetch fails, because that branch returns before
     * assigning.
     */
    private var fcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val repository = RepositoryImplementation(this)
        val provider = LoginActivityViewModelProviderFactory(
            repository
        )
        // ViewModelProvider keeps one LoginActivityViewModel per activity scope across
        // configuration changes, so its LiveData survives a rotation.
        viewModel = ViewModelProvider(
            this,
            provider
        ).get(LoginActivityViewModel::class.java)

        // UserViewModel is built by the application-backed factory rather than the repository
        // factory used above.
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        userViewModel = ViewModelProvider(this, viewModelFactory)[UserViewModel::class.java]

        // A true "workSpace" extra opens straight onto the login form, skipping the welcome view;
        // the visibilities match setLoginUi.
        val selectedWorkspace = intent.getBooleanExtra("workSpace", false)
        if (selectedWorkspace) {
            binding.btnLetsGo.visibility = View.INVISIBLE
            binding.splashIcon.visibility = View.INVISIBLE
            binding.txtSubtitle.visibility = View.INVISIBLE
            binding.txtWelcome.visibility = View.INVISIBLE
            binding.btnLogin.visibility = View.VISIBLE
            binding.edtEmail.visibility = View.VISIBLE
            binding.edtPassword.visibility = View.VISIBLE
            binding.imgLogin.visibility = View.VISIBLE
            binding.tvErrorBox.visibility = View.INVISIBLE
        }

        binding.btnLetsGo.setOnClickListener {
            setLoginUi()
        }

        binding.btnLogin.setOnClickListener {
            hideKeyboard()
            val email = binding.edtEmail.text.toString()
            val password = binding.edtPassword.text.toString()
            val credentialsValid = validateCredentials(email, password)
            if (credentialsValid) {
                // The network call runs on the IO dispatcher, so the main thread never blocks; its
                // result reaches the UI only through responseLiveData, not as a return value.
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.authenticateUser(
                        ActivationRequest(
                            binding.edtEmail.text.toString(),
                            binding.edtPassword.text.toString()
                        )
                    )
                }
                // Observing after the launch loses nothing: a LiveData observer runs on the main
                // thread and, once the activity is started, also receives any newer value already
                // posted.
                observeLiveData()
            } else {
                // Empty input shows the error box and makes no network call.
                binding.tvErrorBox.visibility = View.VISIBLE
            }
        }

        // Back presses close the activity instead of taking the default route.
        this.onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    private fun hideKeyboard() {
        // Using the decor view's window token hides the keyboard whichever field holds focus.
        val view = window.decorView
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun validateCredentials(email: String, password: String): Boolean {
        // Only emptiness is checked: a single space counts as filled, so " " with any password
        // reaches the server.
        if (email.isEmpty() || password.isEmpty()) {
            return false
        }
        return true
    }

    private fun setLoginUi() {
        binding.btnLetsGo.visibility = View.INVISIBLE
        binding.splashIcon.visibility = View.INVISIBLE
        binding.txtSubtitle.visibility = View.INVISIBLE
        binding.txtWelcome.visibility = View.INVISIBLE
        binding.btnLogin.visibility = View.VISIBLE
        binding.edtEmail.visibility = View.VISIBLE
        binding.edtPassword.visibility = View.VISIBLE
        binding.imgLogin.visibility = View.VISIBLE
        binding.tvErrorBox.visibility = View.INVISIBLE
    }

    private fun observeLiveData() {
        // Each tap observes again, so the observer of an earlier tap goes first.
        viewModel.responseLiveData.removeObservers(this)
        viewModel.responseLiveData.observe(this) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    // Success with a body whose success field is anything other than the string
                    // "true", such as "false" or null, takes the else branch and shows the error
                    // box.
                    if (response.data?.success == "true") {
                        binding.tvErrorBox.visibility = View.INVISIBLE
                        // Building UserAuth needs result, supportToken and companyName to be
                        // non-null, because the !! operators throw otherwise.
                        userViewModel.addUser(
                            UserAuth(
                                response.data!!.result!!.supportUserId, response.data!!.result!!.name, response.data!!.result?.supportToken!!,
                                // The password is not kept: nothing reads it back, and the saved token signs in.
                                response.data!!.result?.companyName!!, binding.edtEmail.text.toString(), ""
                            )
                        )

                        // Unlike UserAuth, these values pass through safe calls, so a missing
                        // field is stored as null rather than thrown on.
                        saveResponse(response.data?.result?.supportUserId, response.data?.result?.name, response.data?.result?.supportToken, response.data?.result?.companyId)

                        // Offline support keeps channels synced in the background, tracks
                        // presence, persists data locally and uploads attachments only on networks
                        // that are not roaming.
                        val offlineConfig = Config(
                            backgroundSyncEnabled = true,
                            userPresence = true,
                            persistenceEnabled = true,
                            uploadAttachmentsNetworkType = UploadAttachmentsNetworkType.NOT_ROAMING,
                        )
                        val offlinePlugin = StreamOfflinePluginFactory(
                            config = offlineConfig,
                            appContext = applicationContext,
                        )

                        // A fresh ChatClient is built on every successful login, using the Stream
                        // API key from resources, with full logging.
                        val client = ChatClient.Builder(getString(R.string.stream_key), applicationContext)
                            .withPlugin(offlinePlugin)
                            .logLevel(ChatLogLevel.ALL)
                            .build()

                        val user = User(
                            id = response.data!!.result!!.supportUserId,
                            name = response.data!!.result!!.name,
                            image = ""
                        )

                        // The FCM token fetch starts alongside connectUser; the returned task is
                        // kept so the device registration can chain onto it.
                        val tokenTask = FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                Log.d("TAG", "fetch FCM failed")
                                return@addOnCompleteListener
                            }
                            fcmToken = task.result
                            Log.d("TAG", "fcm token received")
                        }

                        // connectUser runs asynchronously, and its callback may arrive after this
                        // activity has finished.
                        client.connectUser(user, response.data!!.result!!.supportToken).enqueue { result ->
                            if (result.isSuccess) {
                                // Registers the device once the token fetch above has finished.
                                tokenTask.addOnCompleteListener {
                                    client.addDevice(Device(token = fcmToken, pushProvider = PushProvider.FIREBASE)).enqueue { result ->
                                        if (result.isSuccess) {
                                            Log.d("deviceAdd", "device added")
                                        } else {
                                            Log.d("deviceAdd", "device not added... Error.." + result.error())
                                        }
                                    }
                                }
                            } else {
                                // A failed connection only logs, so no device is registered.
                                Log.d("deviceAdd", result.error().toString())
                            }
                        }
                        // The client is published at once, without waiting for connectUser, so
                        // MainActivity receives it while the connection may still be in progress.
                        Client.setClient(client)
                        startActivity(Intent(this, MainActivity::class.java))
                        // Finishing removes the login screen from the back stack.
                        finish()
                    } else {
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.tvErrorBox.visibility = View.VISIBLE
                    }
                }
                is NetworkResult.Error -> {
                    // A failed request hides the spinner and shows the same error box as a
                    // rejected login.
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.tvErrorBox.visibility = View.VISIBLE
                }
                is NetworkResult.Loading -> {
                    // While the request is pending, the spinner shows and any earlier error is
                    // cleared.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvErrorBox.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Writes the session into the private "DRIP_JOBS_CHAT_ANDROID" preferences file under fixed
     * keys.
     */
    private fun saveResponse(userId: String?, userName: String?, userToken: String?, companyId: String?) {
        val sharedPreferences = this.getSharedPreferences("DRIP_JOBS_CHAT_ANDROID", MODE_PRIVATE) ?: return
        val editor = sharedPreferences.edit()
        editor?.putString("USER_ID", userId)
        editor?.putString("USER_NAME", userName)
        editor?.putString("USER_TOKEN", userToken)
        // The company id is stored under the user id itself as the key. For example, user "42" in
        // company "7" gives the entry "42" → "7".
        editor?.putString(userId, companyId)
        // apply commits the edits to memory at once and writes them to disk in the background.
        editor?.apply()
        editor?.apply()
    }

}
