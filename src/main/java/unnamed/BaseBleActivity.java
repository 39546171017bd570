package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.devices.hannw.BleManager;

/** Base of the band screens: a progress message, and connecting to the band a row stands for. */
public class BaseBleActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /** The row's tag is the band to connect to. */
    public void connectToDevice(View row, String message) {
        showProgress(message);
        BleManager.connect((BleDevice) row.getTag());
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
