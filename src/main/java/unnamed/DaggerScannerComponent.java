package unnamed;

import androidx.lifecycle.ViewModel;

import com.hh.healthhub.covid.ui.view.ScannerActivity;

import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The covid pass scanner's component in the shape Dagger generates: TokenComponent binds the
 * covid pass API, its reply reader and the view model's service; the screen gets a view model
 * factory that makes AuthenticatorViewModel over that service.
 */
public final class DaggerScannerComponent {

    public final TokenComponent tokenComponent;

    public DaggerScannerComponent(TokenComponent tokenComponent) {
        this.tokenComponent = tokenComponent;
    }

    public final CovidPassOtpService covidPassOtpService() {
        CovidPassJsonBuilder network = tokenComponent.provideTokenRemoter(new CovidPassApi());
        TokenSourceContract source = tokenComponent.provideTokenSource(new TokenSource(network));
        return tokenComponent.provideTokenInteractor(new TokenInteractor(source));
    }

    public final ViewModelFactory viewModelFactory() {
        Provider<ViewModel> authenticator = () -> new AuthenticatorViewModel(covidPassOtpService());
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators =
                Collections.singletonMap(AuthenticatorViewModel.class, authenticator);
        return new ViewModelFactory(creators);
    }

    public void inject(ScannerActivity activity) {
        activity.viewModelFactory = viewModelFactory();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public TokenComponent tokenComponent;
        public AppComponentBuilder appComponent;

        /** The app component is taken but nothing in this graph reads it. */
        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = (AppComponentBuilder) Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder tokenComponent(TokenComponent tokenComponent) {
            this.tokenComponent = (TokenComponent) Preconditions.checkNotNull(tokenComponent);
            return this;
        }

        /** Without a TokenComponent a new one is made, as Dagger does for a module it can build. */
        public DaggerScannerComponent build() {
            if (tokenComponent == null) {
                tokenComponent = new TokenComponent();
            }
            return new DaggerScannerComponent(tokenComponent);
        }
    }
}
