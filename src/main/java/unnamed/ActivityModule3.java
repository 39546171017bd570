package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dagger module of the consultation screens reached from a video call or a data-sharing request:
 * it holds the screen and exposes the consultation backend client under its interface.
 */
public class ActivityModule3 {

    public final AppCompatActivity activity;

    public ActivityModule3(AppCompatActivity activity) {
        this.activity = activity;
    }

    public MyConsultNetwork provideConsultNetwork(HealthApiClient api) {
        return api;
    }
}
