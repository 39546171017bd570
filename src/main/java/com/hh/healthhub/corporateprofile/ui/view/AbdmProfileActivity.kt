/*
 * Shows a member's National Health ID card image and a two-column grid of service shortcuts. The
 * image comes either from preferences, when the launching intent asks for the saved one, or from
 * the view model's fetch with the intent's token. A received base64 image is saved to preferences
 * under the family member's jio_id, then decoded and kept in imageString and bitmap. The download
 * and share menu actions read those two fields. The loading dialog is created in setupViews, and
 * every state, image and error callback hides it.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import javax.inject.Inject

import unnamed.ActivityAbdmProfileBinding
import unnamed.ActivityModule
import unnamed.AbdmProfileViewModel
import unnamed.AbdmViewModelFactory
import unnamed.AppPrefs
import unnamed.AppUtils2
import unnamed.DaggerActivityComponent
import androidx.databinding.DataBindingUtil
import unnamed.DeepLinkRouter
import unnamed.ErrorMessages
import unnamed.ExploreService
import unnamed.ExploreServiceAdapter
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.ServiceClickHandler
import unnamed.SpacingItemDecoration
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import timber.log.Timber

/**
 * Grid taps come back through onServiceClick, and menu taps through onOptionsItemSelected.
 */
class AbdmProfileActivity : NewAbstractBaseActivity(), ServiceClickHandler, ExploreServiceAdapter.Listener {

    /**
     * Assigned first in onCreate, because readIntentExtras may already call displayImage, which
     * writes into binding.profileImage.
     */
    private lateinit var binding: ActivityAbdmProfileBinding

    /**
     * Filled by injectDependencies, which must run before initViewModel reads it.
     */
    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    private lateinit var viewModel: AbdmProfileViewModel
    private lateinit var adapter: ExploreServiceAdapter
    /**
     * Created in setupViews. showLoadingDialog and hideLoadingDialog assume it already exists.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Base64 text of the image last shown, or null until one is shown. downloadImage decodes it
     * again instead of re-encoding the bitmap.
     */
    private var imageString: String? = null
    /**
     * Decoded form of imageString, used by shareImage. It stays null if nothing was shown or the
     * bytes were not a decodable image.
     */
    private var bitmap: Bitmap? = null
    private var familyModel: FamilyRelationshipModel? = null
    /**
     * True only when the abdm_image_string extra is true. onCreate then skips the network fetch
     * entirely.
     */
    private var useProvidedImage = false
    /**
     * Stays empty when the intent has no token extra, and is passed as is to fetchProfile.
     */
    private var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityAbdmProfileBinding>(this, R.layout.activity_abdm_profile)
        // Runs first so that familyModel, token and useProvidedImage are known before the fetch
        // decision below.
        readIntentExtras()
        injectDependencies()
        initViewModel()
        observeViewModel()
        setupViews()
        if (!useProvidedImage) {
            fetchProfileData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_abdm_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ones it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_download) {
            downloadImage()
        } else if (id == R.id.action_share) {
            shareImage()
        }
        return true
    }

    private fun readIntentExtras() {
        // When absent, familyModel stays null, so the preference calls receive a null jio_id.
        if (intent.hasExtra("family_profile")) {
            familyModel = intent.getParcelableExtra("family_profile")
        }
        if (intent.hasExtra("abdm_image_string")) {
            // A true flag shows the image cached by onImageReceived on an earlier visit; false or
            // missing leads to a fetch.
            if (intent.getBooleanExtra("abdm_image_string", false)) {
                useProvidedImage = true
                val abdmImage: String = AppPrefs.getAbdmIdImage(this, familyModel?.jio_id)
                displayImage(abdmImage)
            } else {
                useProvidedImage = false
            }
        }
        if (intent.hasExtra("token")) {
            // A present but null string extra becomes an empty token.
            token = intent.getStringExtra("token") ?: ""
        }
    }

    private fun injectDependencies() {
        DaggerActivityComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(AbdmProfileViewModel::class.java)
    }

    /**
     * Observers bound to this activity only receive values while it is at least started, so
     * callbacks cannot reach the dialog before setupViews creates it.
     */
    private fun observeViewModel() {
        viewModel.state.observe(this, Observer { state ->
            handleState(state)
        })
        viewModel.imageData.observe(this, Observer { imgBase64 ->
            onImageReceived(imgBase64)
        })
        viewModel.errorData.observe(this, Observer { errorMsg ->
            showMessage(errorMsg)
        })
    }

    /**
     * Each listed state dismisses the loading dialog; any other state leaves it as it is.
     */
    private fun handleState(state: ViewState) {
        when (state) {
            ViewState.POPULATED -> hideLoadingDialog()
            ViewState.NO_INTERNET -> {
                hideLoadingDialog()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET_MESSAGE)
            }
            ViewState.EMPTY -> hideLoadingDialog()
            ViewState.ERROR_MSG -> {
                hideLoadingDialog()
                // Reads the message from viewModel.errorMessage, not from the errorData stream.
                AppUtils2.showShortToast(this, viewModel.errorMessage)
            }
            else -> {
            }
        }
    }

    private fun onImageReceived(imgBase64: String) {
        // Saving before display means a later launch with abdm_image_string true finds this image.
        AppPrefs.saveAbdmIdImage(this, imgBase64, familyModel?.jio_id)
        displayImage(imgBase64)
    }

    private fun showMessage(text: String) {
        hideLoadingDialog()
        AppUtils2.showShortToast(this, text)
    }

    private fun setupViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.exploreServicesTitle.text = LocalizedStrings.getInstance().getString("EXPLORE_SERVICES")

        // Two columns laid out top to bottom, so five services fill three rows.
        val gridLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding.servicesRecycler.layoutManager = gridLayoutManager
        adapter = ExploreServiceAdapter(this, buildExploreServicesList())
        binding.servicesRecycler.adapter = adapter
        // Add item decoration for spacing between grid items
        binding.servicesRecycler.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelOffset(
                    R.dimen.margin_10
                )
            )
        )
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar was just called with a toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }
    }

    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    /**
     * When offline, a long toast is shown and no request or dialog starts; with useProvidedImage
     * false, the image area stays empty.
     */
    private fun fetchProfileData() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoadingDialog()
            viewModel.fetchProfile(token)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), 1)
        }
    }

    private fun displayImage(imgString: String) {
        imageString = imgString
        // Base64.decode throws IllegalArgumentException on malformed text. decodeByteArray returns
        // null for bytes that are not an image, which leaves the view blank.
        val decodedBytes = Base64.decode(imgString, Base64.DEFAULT)
        bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        binding.profileImage.setImageBitmap(bitmap)
    }

    /**
     * Below Android Q the bytes go to a file in the public Downloads folder; from Q on they go
     * through the MediaStore Downloads collection. The toast appears only when a path comes back,
     * and failures are only logged.
     */
    private fun downloadImage() {
        try {
            val path: String?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val file = createDownloadFile()
                saveBase64ToFile(imageString, file)
                path = file?.absolutePath
            } else {
                path = saveToMediaStore(imageString)
            }
            if (path != null) AppUtils2.showShortToast(
                this, LocalizedStrings.getInstance().getString("FILE_DOWLOADED_PATH")
                    + " " + path
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @Throws(Exception::class)
    private fun createDownloadFile(): File? {
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // The millisecond timestamp keeps names distinct, for example
        // National_health_id_1700000000000_.jpeg.
        val fileName = "National_health_id_" + System.currentTimeMillis() + "_.jpeg"
        val file = File(path, fileName)
        // createNewFile returns false if the file already exists; that result is ignored and the
        // write then overwrites it.
        file.createNewFile()
        return file
    }

    @SuppressLint("Recycle")
    private fun saveToMediaStore(imageString: String?): String? {
        var fullPath: String? = null
        var outputStream: OutputStream? = null
        var cursor: Cursor? = null
        try {
            val contentValues = ContentValues()
            val fileName = "National_health_id_" + System.currentTimeMillis() + "_.jpeg"
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // Marking the entry pending keeps it hidden from other apps until the bytes are
            // written and the flag is cleared below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

            val contentResolver = contentResolver
            val collection = MediaStore.Downloads.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
            // Looks for an existing Downloads entry with the same display name so it can be
            // removed before inserting a new one.
            cursor = contentResolver.query(
                collection,
                arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns._ID
                ),
                MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                arrayOf(fileName),
                null
            )
            if (cursor!!.count > 0) {
                cursor.moveToFirst()
                // getColumnIndex is safe to use here because _ID is in the projection.
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val existingUri = ContentUris.withAppendedId(collection, id.toLong())
                val deleted = contentResolver.delete(existingUri, null, null)
                Timber.i("deleted previous file, $deleted")
            }
            cursor.close()
            // insert returns null on failure; the assertion then throws into the catch, and
            // fullPath stays null.
            val uri = contentResolver.insert(collection, contentValues)
            Timber.i("Uri for download location, " + uri!!.path)
            val decodedImage = Base64.decode(imageString!!, Base64.DEFAULT)
            outputStream = contentResolver.openOutputStream(uri)
            outputStream!!.write(decodedImage)
            outputStream.close()
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)
            // This is a relative display path, not an absolute file path. It is set only after the
            // write and the un-pending update succeed.
            fullPath = "Download/$fileName"
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
            try {
                if (outputStream != null) {
                    outputStream.close()
                }
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
        return fullPath
    }

    private fun saveBase64ToFile(base64String: String?, file: File?) {
        var fos: FileOutputStream? = null
        try {
            val data = Base64.decode(base64String!!, Base64.DEFAULT)
            // false opens the file for overwrite rather than append. A null string throws here; the
            // file is then deleted and the exception rethrown.
            fos = FileOutputStream(file, false)
            fos.write(data)
            fos.flush()
        } catch (e: Exception) {
            // Logged at info level and rethrown, so downloadImage's catch ends the download with
            // no toast.
            Timber.i(e.message)
            file?.delete()
            throw e
        } finally {
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: Exception) {
                Timber.i(e.message)
            }
        }
    }

    /**
     * Shares the in-memory bitmap rather than the downloaded file. A null bitmap makes insertImage
     * fail and falls into the generic error toast.
     */
    private fun shareImage() {
        try {
            // Inserting the bitmap into MediaStore gives a content URI that the receiving app can
            // read. insertImage returns null on failure, and the exception that follows shows the
            // generic error.
            val pathofBmp = MediaStore.Images.Media.insertImage(
                contentResolver, bitmap, System.currentTimeMillis().toString(), null
            )
            val bmpUri = Uri.parse(pathofBmp)
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The wildcard image type lets the chooser list any app that accepts images.
            shareIntent.setType("image/*")
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    LocalizedStrings.getInstance().getString("SHARE")
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR)
        }
    }

    private fun buildExploreServicesList(): ArrayList<ExploreService> {
        // The three arrays are parallel by index. titles sets the count, so icons and actions need
        // at least as many entries. Titles are keys passed to LocalizedStrings, not display text.
        val titles: Array<String> = resources.getStringArray(R.array.explore_services_title)
        val icons: TypedArray = resources.obtainTypedArray(R.array.explore_services_icons)
        val actions: Array<String> = resources.getStringArray(R.array.explore_services_actions)

        val list = ArrayList<ExploreService>()
        for (i in titles.indices) {
            val name = LocalizedStrings.getInstance().getString(titles[i])
            // Drawables are read by the same index as the titles, so a shorter icon array makes
            // getDrawable fail.
            val icon = icons.getDrawable(i)
            list.add(
                ExploreService(
                    name, icon, actions[i]
                )
            )
        }
        // Recycled only after every drawable is read; reading from it after this call is not
        // allowed.
        icons.recycle()
        return list
    }

    /**
     * The service's action string is treated as a deep-link URI. When the router returns null, the
     * tap does nothing.
     */
    override fun onServiceClick(data: ExploreService) {
        val routed = DeepLinkRouter.resolveDeepLink(
            this, Uri.parse(
                data.action
            )
        )
        if (routed != null) {
            startActivity(routed)
        }
    }

    private fun showLoadingDialog() {
        // The isShowing check keeps repeated fetches from calling show on a dialog that is already
        // visible.
        if (!fullScreenLoadingDialog!!.isShowing) {
            fullScreenLoadingDialog!!.show()
        }
    }

    private fun hideLoadingDialog() {
        // Only a visible dialog is dismissed, so state callbacks that arrive with no fetch in
        // progress do no harm.
        if (fullScreenLoadingDialog!!.isShowing) {
            fullScreenLoadingDialog!!.dismiss()
        }
    }
}
