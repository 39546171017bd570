package unnamed;

/** Told the URL of a newly uploaded insurance policy. */
public interface PolicyChangedListener {

    void onInsurancePolicyUrl(String insurancePolicyUrl);
}
