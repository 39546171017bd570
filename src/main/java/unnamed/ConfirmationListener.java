package unnamed;

/**
 * The booking confirmation screen as its step fragments see it: PersonalDetailFragment hands it
 * the submitted personal details, SummaryFragment the payment choice with the amount
 * (ConfirmationDetailsActivity passes itself to both).
 */
public interface ConfirmationListener extends PersonalDetailPresenter, PaymentListener, SampleCollectionListener {
}
