package unnamed;

public class LoadingViewHolder {
}
