/*
 * Runs the signed-in chat home screen. It shows the user's messaging channels and message search,
 * and a side drawer of saved accounts that the user can switch between, log out of or leave for
 * another workspace. onCreate first copies the session from the "DRIP_JOBS_CHAT_ANDROID"
 * preferences into fields. It then builds the channel filter and the drawer adapter from those
 * values, and it registers observers on the saved-users list and on the session-check result.
 * Those preferences are shared state: several methods read, blank or rewrite the same USER_ID,
 * USER_NAME and USER_TOKEN keys. The theme receiver is registered in onResume and removed in
 * onPause, so it only reports while the screen is in the foreground.
 */
package com.example.dripjobchatandroid.ui.mainActivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.dripjobchatandroid.R
import com.example.dripjobchatandroid.ThemeChangeReceiver
import com.example.dripjobchatandroid.UserAdapter
import com.example.dripjobchatandroid.data.model.NetworkResult
import com.example.dripjobchatandroid.data.model.UserEmail
import com.example.dripjobchatandroid.data.repository.RepositoryImplementation
import com.example.dripjobchatandroid.databinding.ActivityMainBinding
import com.example.dripjobchatandroid.db.UserAuth
import com.example.dripjobchatandroid.db.UserAuthDatabase
import com.example.dripjobchatandroid.db.UserViewModel
import com.example.dripjobchatandroid.ui.channelActivity.ChannelActivity
import com.example.dripjobchatandroid.ui.findUserActivity.FindUserActivity
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivity
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivityViewModel
import com.example.dripjobchatandroid.ui.loginActivity.LoginActivityViewModelProviderFactory
import com.example.dripjobchatandroid.utils.NotificationCount
import com.getstream.sdk.chat.utils.Utils
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.extensions.getUsersExcludingCurrent
import io.getstream.chat.android.client.extensions.internal.users
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.ui.channel.list.viewmodel.ChannelListViewModel
import io.getstream.chat.android.ui.channel.list.viewmodel.ChannelListViewModelBinding
import io.getstream.chat.android.ui.channel.list.viewmodel.factory.ChannelListViewModelFactory
import io.getstream.chat.android.ui.search.list.viewmodel.SearchViewModel
import io.getstream.chat.android.ui.search.list.viewmodel.SearchViewModelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the drawer adapter's click target through onUserClicked and onUserDelete, and as the
 * theme receiver's callback through onThemeChanged.
 */
class MainActivity : AppCompatActivity(), UserAdapter.UserClicked, ThemeChangeReceiver.OnThemeChangedListener {

    /**
     * Created in onCreate and used only between onResume and onPause, so each register call is
     * matched by an unregister.
     */
    private lateinit var themeChangeReceiver: ThemeChangeReceiver
    lateinit var binding: ActivityMainBinding
    private var userAdapter: UserAdapter? = null
    lateinit var userViewModel: UserViewModel
    /**
     * Assigned in getResponse. A missing USER_ID key yields "", so the field is always set once
     * onCreate has called getResponse.
     */
    private lateinit var userId: String
    private lateinit var userToken: String
    private lateinit var userName: String
    private lateinit var viewModel: LoginActivityViewModel
    /**
     * The other member of the channel last tapped. It is reset to null after navigating, so the
     * next tap picks its member again.
     */
    private var currentUser: User? = null
    var email: String? = null
    /**
     * Taken from the launching intent's "notification" extra and used in the notification-count
     * check at the end of onCreate.
     */
    var isNotification = false
    var fcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back sends the whole task to the background instead of finishing this screen.
        onBackPressedDispatcher.addCallback {
            moveTaskToBack(true)
        }

        // This view model handles the server session check that checkUserSession starts and
        // observeSessionLivedata reacts to.
        val repository = RepositoryImplementation(this)
        val viewModelProviderFactory =
            LoginActivityViewModelProviderFactory(repository)
        viewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        )[LoginActivityViewModel::class.java]

        userViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[(UserViewModel::class.java)]

        // Must run before the adapter, the channel filter and initDrawer, because they read userId
        // and userName.
        getResponse()
        themeChangeReceiver = ThemeChangeReceiver(this)
        // The activity serves as both context and click listener.
        userAdapter = UserAdapter(this, this, userId)

        // Keep the saved users in the adapter up to date
        userViewModel.allUsers.observe(this) { list ->
            list?.let {

                // Update the list in the adapter
                userAdapter!!.updateList(it)

                userAdapter!!.updateList(it)
                Log.d("UserDataComing", Unit.toString())
            }
        }
        // Also runs on every onResume, so the status check repeats each time the screen returns to
        // the foreground.
        checkUserStatus()
        // Registers the observer before any session check posts a result.
        observeSessionLivedata()

        // Return to login when no saved users remain
        userViewModel.allUsers.observe(this) { list ->
            if (list != null) {
                // When the last saved account is gone, for example after onUserDelete removed it,
                // the session is blanked and the user goes back to login. A null list is ignored.
                if (list.isEmpty()) {
                    performLogout()
                    startActivity(
                        Intent(this, LoginActivity::class.java)
                    )
                    finish()
                }
            }
        }

        isNotification = intent.getBooleanExtra("notification", false)

        // Restricts the list to channels of type "messaging" that include the current user. For
        // userId "u1" this means type == messaging AND members in ["u1"].
        val filter = Filters.and(
            Filters.eq("type", "messaging"), Filters.`in`("members", listOf(userId))
        )
        val viewModelFactory = ChannelListViewModelFactory(
            filter, ChannelListViewModel.DEFAULT_SORT
        )
        // Lazy delegates: the view models are created on first access, which is the bind call
        // below.
        val channelViewModel: ChannelListViewModel by viewModels { viewModelFactory }
        val searchViewModel: SearchViewModel by viewModels()


        ChannelListViewModelBinding.bind(channelViewModel, binding.channelListView, this)
        SearchViewModelBinding.bind(searchViewModel, binding.searchResultListView, this)

        // Only clearing the field is handled here. A non-empty query does nothing until the search
        // is submitted.
        binding.searchInputView.setDebouncedInputChangedListener { query ->
            if (query.isEmpty()) {
                binding.channelListView.visibility = View.VISIBLE
                binding.searchResultListView.visibility = View.GONE
            }
        }

        binding.searchInputView.setSearchStartedListener { query ->

            if (ChatClient.instance().currentUser != null) {
                Utils.hideSoftKeyboard(binding.searchInputView)
                searchViewModel.setQuery(query)

                binding.channelListView.visibility =
                    if (query.isEmpty()) View.VISIBLE else View.GONE
                binding.searchResultListView.visibility =
                    if (query.isNotEmpty()) View.VISIBLE else View.GONE

                Toast.makeText(this, "Searching: $query", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Unable to Search at the moment: $query", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Opens the message's channel at that message, using the first user the message reports. A
        // missing "email" or "phone" entry is passed as the text "null", because toString is
        // called on a nullable value.
        binding.searchResultListView.setSearchResultSelectedListener { message ->
            var people: List<User> = emptyList()
            people = message.users()
            if (people.isNotEmpty()) {
                Log.d("TAG", "${people[0].name}\n${people[0].extraData["email"]}\n${people[0].extraData["phone"]}")
                val intent = Intent(this@MainActivity, ChannelActivity::class.java)
                    .putExtra("cid", message.cid)
                    .putExtra("messageId", message.id)
                    .putExtra("name", people[0].name)
                    .putExtra("email", people[0].extraData["email"].toString())
                    .putExtra("phone", people[0].extraData["phone"].toString())
                    .putExtra("id", people[0].id)
                startActivity(intent)
            }

        }

        initDrawer()


        binding.iconProfileAvatar.setOnClickListener {
            // The drawer's list gets the adapter on every tap. Its layout manager was already set
            // in initDrawer.
            binding.navigationView.findViewById<RecyclerView>(R.id.usersRecyclerView).adapter = userAdapter
            if (!binding.drawerMain.isDrawerOpen(GravityCompat.START)) {
                binding.drawerMain.openDrawer(Gravity.LEFT)
            }
        }


        // setCurrentUser chooses the member by name. If that finds nobody, the SDK's non-current
        // members are the fallback. If both leave currentUser null, or an exception is logged, the
        // tap does nothing.
        binding.channelListView.setChannelItemClickListener { channel ->
            // find the other member of the channel
            try {
                setCurrentUser(channel)
                if (currentUser == null) {
                    val listOfMembers = channel.getUsersExcludingCurrent()
                    if (listOfMembers.isNotEmpty()) currentUser = listOfMembers[0]
                }
            } catch (e: Exception) {
                Log.e("ERROR", e.message.toString())
            }

            currentUser?.let {
                val channelCID = channel.cid
                Log.d("TAG", "cid: $channelCID")
                startActivity(
                    ChannelActivity.newIntent(
                        this,
                        channelCID,
                        it.name,
                        it.extraData["email"].toString(),
                        it.extraData["phone"].toString(),
                        it.id
                    )
                )
                currentUser = null
            }
        }


        // Returning true consumes the long click, so no default action follows.
        binding.channelListView.setChannelLongClickListener { channel ->
            // Return true to indicate that you have handled the long click event
            true
        }


        binding.channelListView.setChannelDeleteClickListener { channel ->
            Toast.makeText(this, "Channel delete click listener", Toast.LENGTH_SHORT).show()
            // The deletion runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                DeleteChannelAction(channel, this@MainActivity).run()
            }
        }


        binding.channelListView.setMoreOptionsClickListener { }


        // Full logout: blanks the preferences, disconnects the chat client, removes every saved
        // account from the local database and opens login.
        binding.layoutLogout.setOnClickListener {
            performLogout()
            ChatClient.instance().disconnect(flush = true).enqueue()

            // delete db data
            userViewModel.allUsers.observe(this) { list ->
                list?.let { deleteHistoryOfData(it) }
            }

            startActivity(
                Intent(this, LoginActivity::class.java)
            )
            finish()
        }

        // Unlike logout, this keeps the saved accounts in the database and tells the login screen,
        // through "workSpace" = true, that a workspace is being added.
        binding.layoutWorkSpace.setOnClickListener {
            performLogout()
            ChatClient.instance().disconnect(flush = true).enqueue()

            startActivity(
                Intent(this, LoginActivity::class.java).putExtra("workSpace", true)
            )
            finish()
        }


        binding.iconSearch.setOnClickListener {
            val intent = Intent(this@MainActivity, FindUserActivity::class.java)
            // FindUserActivity receives the current user's id under "USER_ID".
            intent.putExtra("USER_ID", userId)
            startActivity(intent)
        }

        // The shared counter is decremented on every creation. The delayed user update is
        // scheduled only when this launch came from a notification and the counter lands on
        // exactly 0, for example from 1 to 0.
        NotificationCount.notificationCount--
        if (isNotification) {

            Log.d("TAGKillS", "insideIsNotif")
            if (NotificationCount.notificationCount == 0) {

                lifecycleScope.launch {
                    setUpdatedUser()
                }
            }
        }
    }


    /**
     * Waits three seconds on the main dispatcher, then connects through SetUpdatedUserWork on IO.
     * Because the caller uses lifecycleScope, destroying the activity during the wait cancels the
     * work.
     */
    private suspend fun setUpdatedUser() {
            withContext(Dispatchers.Main) {
                delay(3000) // Delay for 3 seconds
                withContext(Dispatchers.IO) {
                    SetUpdatedUserWork(this@MainActivity).connect()
                }
            }
    }


    override fun onResume() {
        super.onResume()
        // Re-checks the stored user each time the screen becomes visible.
        checkUserStatus()
        // Register the receiver to listen for configuration changes
        registerReceiver(
            themeChangeReceiver,
            IntentFilter("android.intent.action.CONFIGURATION_CHANGED")
        )
        Log.d("TAG", "RESUMED")
    }

    override fun onPause() {
        super.onPause()
        // Unregister the receiver when the activity is not in the foreground
        unregisterReceiver(themeChangeReceiver)
    }


    /**
     * Scans the channel's users for one whose name differs from userName and stores the first
     * match. The scan compares names, not ids, and its condition stops once a match is set or i
     * reaches size - 1. For members [me, Bob], index 0 is skipped and the condition 1 < 1 ends the
     * scan, so currentUser stays null and the caller's fallback supplies Bob.
     */
    private fun setCurrentUser(channel: Channel) {
        var people: List<User> = emptyList()
        people = channel.users()
        if (people.isNotEmpty()) {
            var i = 0
            do {
                if (people[i].name != userName) {
                    currentUser = people[i]
                }
                i++
            } while (currentUser == null && i < people.size - 1)
        }
    }

    /**
     * Inflates the drawer header once per onCreate; header index 0 is that view. Sets the avatar
     * initials, the list's vertical layout manager and the theme-dependent workspace icon, and
     * feeds saved accounts to the adapter.
     */
    private fun initDrawer() {
        // set userName initials
        binding.navigationView.inflateHeaderView(R.layout.drawer_header) // set header layout
        val header = binding.navigationView.getHeaderView(0)
        binding.iconProfileAvatar.text = getInitials(userName)

        // set layout manager
        header.findViewById<RecyclerView>(R.id.usersRecyclerView).layoutManager = LinearLayoutManager(
            this@MainActivity, RecyclerView.VERTICAL, false
        )
        if (isDarkThemeOn(this)) {
            binding.imgWorkSpace.setImageResource(R.drawable.add_light_workspace)
        } else {
            binding.imgWorkSpace.setImageResource(R.drawable.add_dark_workspace)
        }
        userViewModel.allUsers.observe(this) { list ->
            list?.let {
                userAdapter!!.updateList(it)
            }
        }
    }

    /**
     * Collapses one level of double spaces, trims the name and splits it on single spaces. Two or
     * more words give the first letters of the first two, separated by a space ("Jane Doe" gives
     * "J D"). One word is returned whole ("Jane"), and "" splits into [""], which returns "".
     */
    private fun getInitials(userName: String): String {
        val cleanedString = userName.replace("  ", " ").trim()

        val splitUserName = cleanedString.split(" ")
        for (name in splitUserName) name.trim()
        return if (splitUserName.size == 1) splitUserName[0]
        else if (splitUserName.size == 0) ""
        else splitUserName[0][0].toString() + " " + splitUserName[1][0].toString()
    }


    /**
     * Writes empty strings instead of removing the keys, so readers using a "" default see the
     * same value as a fresh install. apply() commits asynchronously.
     */
    private fun performLogout() {
        val sharedPref = getSharedPreferences(
            "DRIP_JOBS_CHAT_ANDROID",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putString("USER_ID", "")
        editor.putString("USER_NAME", "")
        editor.putString("USER_TOKEN", "")
        editor.putString("COMPANY_ID", "")
        editor.apply()
        editor.apply()
    }

    /**
     * Reads into the lateinit fields. getString falls back to "" when a key was never written.
     */
    private fun getResponse() {
        val sharedPref = getSharedPreferences(
            "DRIP_JOBS_CHAT_ANDROID",
            Context.MODE_PRIVATE
        )
        sharedPref.getString("USER_ID", "")?.let { userId = it }
        sharedPref.getString("USER_TOKEN", "")?.let { userToken = it }
        sharedPref.getString("USER_NAME", "")?.let { userName = it }
    }

    /**
     * Builds a full-screen, title-less dialog with a transparent background around the progress
     * layout. The caller decides when to show and dismiss it.
     */
    private fun showLoader(): Dialog {
        val progressBarDialog = Dialog(this, android.R.style.Theme_Black)
        val inflate = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
        progressBarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressBarDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        progressBarDialog.setContentView(inflate)
        return progressBarDialog
    }


    /**
     * Switches accounts. Tapping the account already stored as USER_ID does nothing. On success,
     * the new credentials are saved and a fresh MainActivity is started with no animation, so its
     * onCreate reloads everything from the preferences. On failure, the credentials are still
     * saved and connectUserAfterDelay takes over with the open dialog.
     */
    override fun onUserClicked(userId: String, userName: String, token: String) {

        val progressBarDialog = showLoader()
        var user = User(id = userId, name = userName, image = "")

        val sharedPref = getSharedPreferences(
            "DRIP_JOBS_CHAT_ANDROID",
            Context.MODE_PRIVATE
        )
        if (userId != sharedPref.getString("USER_ID", "")) {

            progressBarDialog.show()

            try {
                // connecting the second user
                ChatClient.instance().connectUser(
                    user,
                    token
                )
                    .enqueue { result ->
                        if (result.isSuccess) {
                            // client and user successfully initialized
                            saveResponse(userId = userId, userName = userName, userToken = token)
                            binding.drawerMain.closeDrawer(GravityCompat.START)
                            progressBarDialog.dismiss()

                            // Open MainActivity
                            startActivity(
                                Intent(this@MainActivity, MainActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            )
                            finish()
                        } else {
                            // Error connecting user, do some error handling
                            saveResponse(userId = userId, userName = userName, userToken = token)
                            GlobalScope.launch(Dispatchers.Main) {
                                connectUserAfterDelay(
                                    this@MainActivity, sharedPref, token, progressBarDialog
                                )
                            }
                        }
                    }
            } catch (e: Exception) {
                Log.e("ERROR", e.message.toString())
            }
        }
    }

    override fun onUserDelete(position: Int, userAuth: UserAuth) {
        // The database change reaches the allUsers observers, so deleting the last account
        // triggers the logout in onCreate.
        userViewModel.deleteUser(userAuth)
    }


    /**
     * Overwrites only the three session keys. COMPANY_ID is left as it is.
     */
    private fun saveResponse(userId: String, userName: String, userToken: String) {
        val sharedPref = getSharedPreferences(
            "DRIP_JOBS_CHAT_ANDROID",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putString("USER_ID", userId)
        editor.putString("USER_NAME", userName)
        editor.putString("USER_TOKEN", userToken)
        editor.apply()
        editor.apply()
    }

    // delete the given users from the local database

    fun deleteHistoryOfData(deleteSaveReport: List<UserAuth>) {

        // Database access stays off the main thread, and outlives this activity, which finishes
        // right after logout starts the deletion.
        GlobalScope.launch(Dispatchers.IO) {
            // The DAO receives a mutable copy of the list.
            UserAuthDatabase.getDatabase(applicationContext).getUsers().deleteReportModel(
                deleteSaveReport.toMutableList()
            )
        }
    }

    // for Dark and Light Theme

    override fun onThemeChanged(currentNightMode: Int) {
        // The drawer is closed first, then the workspace icon is chosen again for the new mode.
        binding.drawerMain.closeDrawer(GravityCompat.START)
        if (isDarkThemeOn(this)) {
            binding.imgWorkSpace.setImageResource(R.drawable.add_light_workspace)
        } else {
            binding.imgWorkSpace.setImageResource(R.drawable.add_dark_workspace)
        }
    }

    /**
     * Masks the night bits out of uiMode. A value of UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES masks
     * to UI_MODE_NIGHT_YES and returns true.
     */
    private fun isDarkThemeOn(context: Context): Boolean {
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }


    // Check whether the user's session is still valid
    fun checkUserSession(email: String?) {
        // A null email starts no check. Otherwise the view model runs the check on IO and
        // publishes the result through sessionLiveData.
        email?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val userEmail = UserEmail(email)
                viewModel.checkUserSession(userEmail)
            }
        }
    }

    /**
     * Only a Success whose data is exactly false logs the user out. Null or true data keeps the
     * session, and errors are just logged.
     */
    private fun observeSessionLivedata() {
        viewModel.sessionLiveData.observe(this) { response ->
            when (response) {
                is NetworkResult.Error -> {
                    Log.d("TAG", "Error: ${response.message}")
                }
                is NetworkResult.Loading -> {
                    // Handle loading state if required
                }
                is NetworkResult.Success -> {
                    if (response.data == false) {
                        performLogout()
                        ChatClient.instance().disconnect(flush = true).enqueue()

                        // Delete DB data
                        userViewModel.allUsers.observe(this) { list ->
                            list?.let { deleteHistoryOfData(it) }
                        }

                        startActivity(
                            Intent(this, LoginActivity::class.java)
                        )
                        finish()
                    } else {
                        Log.d("TAG", "Stay Logged In")
                    }
                }
            }
        }
    }

    /**
     * Reads USER_ID from the preferences again instead of using the field, so an account switch
     * saved since onCreate is seen. The check runs on IO inside lifecycleScope.
     */
    private fun checkUserStatus() {
        val sharedPref = getSharedPreferences(
            "DRIP_JOBS_CHAT_ANDROID",
            Context.MODE_PRIVATE
        )
        val userId = sharedPref.getString("USER_ID", "")
        lifecycleScope.launch(Dispatchers.IO) {
            CheckUserStatusAction(userId, this@MainActivity).run()
        }
    }
}
