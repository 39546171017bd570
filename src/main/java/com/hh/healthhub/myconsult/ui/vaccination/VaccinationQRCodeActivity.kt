/*
 * Displays a vaccination appointment QR code and lets the user share it as an image. onCreate
 * injects dependencies, reads the "qr_code" and "name" extras, then draws the code and a caption
 * built from the patient name. Tapping the share button regenerates the bitmap from the same code,
 * inserts it into the device's image store and offers it with the caption through a share chooser.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.AppComponentBuilder
import com.google.zxing.BarcodeFormat
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.VaccinationViewModel
import unnamed.StringUtils
import unnamed.VaccinationQrCodeBinding
import unnamed.ViewModelFactory
import timber.log.Timber
import unnamed.AppUtils2

class VaccinationQRCodeActivity : NewAbstractBaseActivity(), ProfileScreen, View.OnClickListener {

    private lateinit var binding: VaccinationQrCodeBinding

    private lateinit var viewModel: VaccinationViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in initViews; it is lateinit, so nothing may read it before onCreate reaches
     * initViews.
     */
    lateinit var loadingDialog: LoadingDialog

    private var qrCode = ""
    private var patientName = ""
    private var fromDashboard: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_qr_code_layout)
        injectDependencies()
        initViewModel()
        // Extras are read before initViews because the barcode and caption are built from qrCode
        // and patientName.
        readIntentExtras()
        initViews()
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        setupToolbar()
        // An empty code draws no barcode, but the caption and share button are still set up.
        if (StringUtils.isNotEmpty(qrCode)) {
            binding.qrCodeView.generateBarcode(qrCode,
                BarcodeFormat.QR_CODE
            )
        }
        // String.format fills the localized template's placeholder with patientName, which is
        // empty when no "name" extra was sent.
        binding.qrCodeDescription.text = String.format(LocalizedStrings.getInstance().getString("QR_FOR_APPOINTMENT"),
            patientName
        )
        binding.shareQRCodeBtn.text = LocalizedStrings.getInstance().getString("SHARE")
        binding.shareQRCodeBtn.setOnClickListener(this)
        setQrBorder()
    }

    private fun setQrBorder() {
        binding.qrCodeLayout.setBackgroundResource(R.drawable.gray_rounded_corner_qr_code_border)
    }

    private fun readIntentExtras() {
        // The two extras are checked separately, so either may be missing; a missing one leaves
        // its field empty, while a present but null value makes the !! throw.
        intent?.let {
            when {
                it.hasExtra("qr_code") ->
                    qrCode = it.getStringExtra("qr_code")!!
            }
            when {
                it.hasExtra("name") ->
                    patientName = it.getStringExtra("name")!!
            }
        }
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(VaccinationViewModel::class.java)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getString("QR_CODE")

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        if (fromDashboard) {
            val detailPageIntent = Intent(this, DashboardActivity::class.java)
            startActivity(detailPageIntent)
            finish()
        } else super.onBackPressed()
    }

    /**
     * The bitmap is regenerated from qrCode on each tap rather than taken from the view; a null
     * result shows a short toast instead of sharing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.shareQRCodeBtn -> {
                val mQrCode = binding.qrCodeView.generateBarcode(qrCode, BarcodeFormat.QR_CODE)
                if (mQrCode != null)
                    shareQrCode(mQrCode)
                else
                    AppUtils2.showShortToast(this,
                        "QR code is not proper"
                    )
            }
        }
    }

    /**
     * The image is inserted into the device's image store with the current time in milliseconds as
     * its title, and its URI is sent as EXTRA_STREAM with the caption as EXTRA_TEXT. Any exception
     * during insert or launch is logged and reported with a short toast.
     */
    private fun shareQrCode(bitmap: Bitmap?) {
        try {
            val timeStamp = System.currentTimeMillis().toString()
            val imagePath = MediaStore.Images.Media.insertImage(contentResolver, bitmap, timeStamp, null)
            // insertImage returns null when the insert fails, and Uri.parse(null) then throws.
            // That lands in the catch below, which logs and tells the user.
            val imageUri = Uri.parse(imagePath)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, binding.qrCodeDescription.text)
            startActivity(Intent.createChooser(shareIntent, LocalizedStrings.getInstance().getString("SHARE")))
        } catch (e: Exception) {
            Timber.d(LocalizedStrings.getInstance().getString("ERROR_OCCURED"))
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ERROR_OCCURED"))
        }

    }
}
