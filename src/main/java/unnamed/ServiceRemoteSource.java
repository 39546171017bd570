package unnamed;

/** The service listing's backend side: the calls of ServiceDataSource, made over the network. */
public interface ServiceRemoteSource extends ServiceDataSource {
}
