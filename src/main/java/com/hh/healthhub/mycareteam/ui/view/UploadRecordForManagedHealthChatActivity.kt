/*
 * Runs one upload flow, chosen by an intent option: a camera capture, a gallery pick or a PDF from
 * storage. It collects the record ids that come back into a three-column thumbnail grid. onCreate
 * reads the option and onResume starts it, and permission results resume the camera or file
 * picker. Processed images report back through a weakly held callback, and every finished upload
 * returns through one launcher that appends the record id and reloads the records from
 * AccountRepository. The `records` list and the adapter's ids are the state those steps share.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.recordupload.ConsultPDFUploadActivity
import com.hh.healthhub.myconsult.ui.recordupload.ConsultRecordShuffleActivity
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity
import unnamed.ActivityUploadRecordBinding
import unnamed.AppUtils2
import unnamed.AppLogger
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.FileUtils
import unnamed.ImageCaptureHelper
import unnamed.ImagePickerCallbacks
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PermissionUtils
import unnamed.AppPrefs
import unnamed.RecordThumbnailAdapter
import unnamed.Record2
import unnamed.AccountRepository
import unnamed.StringUtils
import java.lang.ref.WeakReference

class UploadRecordForManagedHealthChatActivity : AppCompatActivity(), RecordThumbnailAdapter.RemovalListener {

    private lateinit var binding: ActivityUploadRecordBinding
    /**
     * Created in initDependencies and passed to ImageCaptureHelper, so processing results reach
     * this activity only through its liveness checks.
     */
    private var activityCallback: WeakActivityCallback? = null
    private var loadingDialog: LoadingDialog? = null
    private var recordAdapter: RecordThumbnailAdapter? = null
    /**
     * Holds the pending flow number: set from the intent on first creation and cleared in onResume
     * before the flow runs, so later resumes start nothing.
     */
    private var uploadRecordOption = 0
    /**
     * Given to the adapter at setup, then replaced by refreshRecords and setRecords; replacing it
     * does not by itself update the adapter.
     */
    private var records: MutableList<Record2>? = ArrayList()

    /**
     * Holds the activity weakly, so the processing does not keep it alive. Each callback is
     * dropped when the activity is gone, finishing or destroyed.
     */
    class WeakActivityCallback(private val activityRef: WeakReference<UploadRecordForManagedHealthChatActivity>) : ImagePickerCallbacks.ImagePickerCallback {
        override fun onProcessingStarted() {
            if (!isActivityAlive) return
            activityRef.get()!!.showLoading()
        }

        private val isActivityAlive: Boolean
            private get() = activityRef.get() != null && !activityRef.get()!!.isFinishing && !activityRef.get()!!.isDestroyed

        override fun onProcessingFailed() {
            if (!isActivityAlive) return
            activityRef.get()!!.showUploadError()
        }

        override fun onProcessingCompleted(option: Int, uri: Uri?, fileCount: Int) {
            if (!isActivityAlive) return
            activityRef.get()!!.onUploadCompleted(option, uri, fileCount)
        }
    }

    /**
     * The launchers are registered as property initializers, so registration happens while the
     * activity is being constructed, before it starts.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleCameraResult(result) }

    /**
     * Both ConsultRecordShuffleActivity and ConsultPDFUploadActivity are launched through this one
     * launcher, so either result goes to handleRecordResult.
     */
    private val recordShuffleLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleRecordResult(result) }

    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleGalleryResult(result) }

    private fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled capture is ignored. On success the helper reports start, failure or
            // completion through activityCallback.
            ImageCaptureHelper.processCapturedImage(this, activityCallback)
        }
    }

    private fun showImageError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"))
    }

    /**
     * A nonzero fileCount shows the "unable to process some image" toast 500 ms later. Option 1
     * opens the shuffle screen with scanning_started_from 2; any other option goes through
     * onPdfChosen, which opens it with 1.
     */
    private fun onUploadCompleted(option: Int, uri: Uri?, fileCount: Int) {
        if (fileCount > 0) {
            Handler().postDelayed({ showImageError() }, 500)
        }
        try {
            dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (option == 1) {
            openRecordShuffle(2)
        } else {
            onPdfChosen(uri)
        }

    }

    private val pdfLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleFileResult(result) }

    private fun handleFileResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return

        val uri = data.data
        // If no direct path resolves, the display name is queried. If it names no supported file the
        // pick is abandoned; otherwise the content is copied to a local file.
        var path: String? = FileUtils.getPath(this, uri)
        // Example: a content URI with no resolvable path but a display name ending in a supported
        // type is copied locally, and the copy's path is checked below.
        if (StringUtils.isEmpty(path)) {
            path = FileUtils.getColumnValue(this, uri, OpenableColumns.DISPLAY_NAME)
            if (FileUtils.isUnsupportedFile(path)) {
                return
            } else {
                path = FileUtils.copyToLocalFile(this, uri)
            }

        }
        // Repeats the check for a direct path, or for the path of the local copy.
        if (FileUtils.isUnsupportedFile(path)) return

        // A file reported too large is not sent to upload; the original URI, not the local copy,
        // is what gets uploaded.
        if (!AppUtils2.isFileTooLarge(this, path)) {
            openPdfUpload(uri)
        }
    }

    fun openPdfUpload(uri: Uri?) {
        if (AppUtils2.isNetworkAvailable(this)) {
            // digi_category_id is reset to -1 in preferences before every PDF upload launch.
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1)

            val intent = Intent(this, ConsultPDFUploadActivity::class.java)

            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            intent.putExtra("intent_selected_folder_name_id", 0)

            recordShuffleLauncher.launch(intent)

        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    private fun handleRecordResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // -1 stands for a missing id, so a result without record_ref_id adds nothing.
            val recordId = data.getIntExtra("record_ref_id", -1)
            if (recordId != -1) {
                addRecordId(recordId)
            }
        }
    }

    private fun handleGalleryResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val imageUris = data.getStringArrayListExtra("selected_image_data")

            // The picked URIs are passed as received, including null if the extra is absent.
            ImageCaptureHelper.processSelectedImages(this, imageUris, activityCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_upload_record_for_managed_health_chat)
        this.binding = binding as ActivityUploadRecordBinding

        initDependencies()
        // On recreation the option is not read again, and since the field is not saved it stays 0,
        // so no flow restarts.
        if (savedInstanceState == null) readIntentOption()
    }

    private fun readIntentOption() {
        if (intent != null && intent.hasExtra("upload_record_option")) {
            this.uploadRecordOption = intent.getIntExtra("upload_record_option", 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // 1: camera, 2: gallery, 3: PDF from storage. The chosen flow starts only once.
        val option = uploadRecordOption
        uploadRecordOption = 0
        when (option) {
            1 -> requestCameraPermission()
            2 -> openGallery()
            3 -> pickFromStorage()
        }
    }


    /**
     * Only dismisses the dialog and opens the shuffle screen; the URI is not used here.
     */
    fun onPdfChosen(uri: Uri?) {
        dismissLoading()
        openRecordShuffle(1)
    }

    /**
     * Example: adapter ids [5, 7] plus 9 give [5, 7, 9]; with no ids yet the array is [9].
     * Repeated ids are not filtered.
     */
    fun addRecordId(recordId: Int) {
        var records = recordAdapter!!.recordIds
        if (records != null) {
            val totalRecords = records.toMutableList()
            totalRecords.add(recordId)
            records = totalRecords.toIntArray()
        } else {
            records = intArrayOf(recordId)
        }

        refreshRecords(records)
    }

    /**
     * The old list is cleared before the lookup, and the freshly loaded list is then given to the
     * adapter and stored back in the field.
     */
    private fun refreshRecords(records: IntArray) {
        this.records!!.clear()
        this.records = AccountRepository.getInstance(this).getDocumentsByStatus(records)
        recordAdapter!!.replaceRecords(this.records)
        recordAdapter!!.notifyDataSetChanged()
        setRecords(this.records!!)
    }

    private fun openRecordShuffle(option: Int) {
        val intent = Intent(this, ConsultRecordShuffleActivity::class.java)

        intent.putExtra("scanning_started_from", option)
        intent.putExtra("intent_selected_folder_name_id", 0)
        intent.putExtra("intent_selected_folder_name", LocalizedStrings.getInstance().getString("MY_REPORTS"))

        recordShuffleLauncher.launch(intent)
    }

    private fun setupViews() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Thumbnails are laid out in three columns.
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 3)
        recordAdapter = RecordThumbnailAdapter(this, this.records, this)
        binding!!.recordsContainer.recordsRecyclerView.layoutManager = mLayoutManager
        binding!!.recordsContainer.recordsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recordsContainer.recordsRecyclerView.isNestedScrollingEnabled = false
        binding!!.recordsContainer.recordsRecyclerView.setHasFixedSize(true)
        binding!!.recordsContainer.recordsRecyclerView.adapter = recordAdapter
    }

    private fun initDependencies() {
        loadingDialog = LoadingDialog(this)
        activityCallback = WeakActivityCallback(WeakReference(this))
        setupViews()
    }

    private fun showUploadError() {
        try {
            dismissLoading()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
    }
    /**
     * Both dialog helpers check isShowing and isFinishing, so repeated calls do nothing and no
     * dialog is touched while the activity finishes.
     */
    private fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && !isFinishing) {
                loadingDialog!!.dismiss()
            }
        }
    }
    fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing && !isFinishing) {
                loadingDialog!!.show()
            }
        }
    }
    /**
     * The adapter reports removals here; the field is replaced but the adapter is not notified
     * again.
     */
    override fun onRecordsChanged(list: List<Record2>?) {
        setRecords(list as MutableList<Record2>)
    }

    fun pickFromStorage() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        } else {
            // Below Android 13, without storage permission, only the request (code 102) is made and
            // the picker is not opened in this call.
            if (PermissionUtils.canPickFiles(this)) openFileExplorer() else PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 102)
        }
    }

    fun openGallery() {
        val intent = Intent(this, CustomGalleryActivity::class.java)
        // The gallery picker is limited to 20 images.
        intent.putExtra("image_upload_count_key", 20)
        intent.putExtra("intent_selected_folder_name_id", 0)
        intent.putExtra("intent_selected_folder_name", "")
        galleryLauncher.launch(intent)
    }

    private fun openFileExplorer() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Only openable PDF content is offered; with no app to handle the request a toast is shown
        // instead.
        intent.type = "application/pdf"

        try {
            pdfLauncher.launch(intent)

        } catch (e: ActivityNotFoundException) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"))
        }
    }

    /**
     * Requests CAMERA with code 2 only when it is missing, otherwise opens the camera at once.
     */
    @TargetApi(23)
    fun requestCameraPermission() {
        val permissions: MutableList<String> = ArrayList()
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA)
        }

        if (permissions.size == 0) {
            launchCamera()
        } else {
            requestPermissions(permissions.toTypedArray(), 2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read; a denial for either code does nothing further.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) launchCamera()
        if (requestCode == 102 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openFileExplorer()
    }
    fun launchCamera() {
        // check if device has enough space before proceeding
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE"))
            return
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The target path is stored in preferences under captured_image_path before launch, so it
        // outlives this activity instance, and the camera writes to its URI.
        val imagePath = ImageCaptureHelper.createImagePath()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppPrefs.putStringInContext(this, "captured_image_path", imagePath)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureHelper.getUriForPath(this, imagePath))

        cameraLauncher.launch(intent)
    }

    /**
     * Replaces the list reference only.
     */
    fun setRecords(records: MutableList<Record2>) {
        this.records = records
    }

}
