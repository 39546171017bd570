/*
 * Presents another X509Certificate as its own: each overridden method passes its arguments to the
 * delegate and returns its result, letting any exception through unchanged. Every override is
 * final, so subclasses can add members but cannot change these calls. The delegate is the only
 * state, set once at construction.
 */
package unnamed;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * Wraps an X509Certificate and forwards every call to it.
 */
public class ForwardingX509Certificate extends X509Certificate {

    /**
     * Public and final, so callers can reach the wrapped certificate directly but cannot replace
     * it.
     */
    public final X509Certificate delegate;

    /**
     * The delegate is not checked here; a null one fails with NullPointerException on the first
     * forwarded call.
     */
    public ForwardingX509Certificate(X509Certificate delegate) {
        this.delegate = delegate;
    }

    /**
     * Uses the delegate's idea of the current time; expired or not-yet-valid results surface as
     * the declared exceptions.
     */
    @Override
    public final void checkValidity()
            throws CertificateExpiredException, CertificateNotYetValidException {
        delegate.checkValidity();
    }

    /**
     * Same check against the given date instead of now.
     */
    @Override
    public final void checkValidity(Date date)
            throws CertificateExpiredException, CertificateNotYetValidException {
        delegate.checkValidity(date);
    }

    /**
     * By the X509Certificate contract this is -1 unless the delegate is a CA certificate.
     */
    @Override
    public final int getBasicConstraints() {
        return delegate.getBasicConstraints();
    }

    @Override
    public final Set<String> getCriticalExtensionOIDs() {
        return delegate.getCriticalExtensionOIDs();
    }

    /**
     * Returns the delegate's array as is; this wrapper adds no copy of its own.
     */
    @Override
    public final byte[] getEncoded() throws CertificateEncodingException {
        return delegate.getEncoded();
    }

    @Override
    public final byte[] getExtensionValue(String oid) {
        // oid is the dotted-decimal extension identifier; the result is null when the delegate
        // lacks that extension.
        return delegate.getExtensionValue(oid);
    }

    @Override
    public final java.security.Principal getIssuerDN() {
        return delegate.getIssuerDN();
    }

    @Override
    public final boolean[] getIssuerUniqueID() {
        return delegate.getIssuerUniqueID();
    }

    @Override
    public final boolean[] getKeyUsage() {
        return delegate.getKeyUsage();
    }

    @Override
    public final Set<String> getNonCriticalExtensionOIDs() {
        return delegate.getNonCriticalExtensionOIDs();
    }

    @Override
    public final Date getNotAfter() {
        return delegate.getNotAfter();
    }

    @Override
    public final Date getNotBefore() {
        return delegate.getNotBefore();
    }

    @Override
    public final PublicKey getPublicKey() {
        return delegate.getPublicKey();
    }

    @Override
    public final BigInteger getSerialNumber() {
        return delegate.getSerialNumber();
    }

    @Override
    public final String getSigAlgName() {
        return delegate.getSigAlgName();
    }

    @Override
    public final String getSigAlgOID() {
        return delegate.getSigAlgOID();
    }

    @Override
    public final byte[] getSigAlgParams() {
        return delegate.getSigAlgParams();
    }

    @Override
    public final byte[] getSignature() {
        return delegate.getSignature();
    }

    @Override
    public final java.security.Principal getSubjectDN() {
        return delegate.getSubjectDN();
    }

    @Override
    public final boolean[] getSubjectUniqueID() {
        return delegate.getSubjectUniqueID();
    }

    @Override
    public final byte[] getTBSCertificate() throws CertificateEncodingException {
        return delegate.getTBSCertificate();
    }

    @Override
    public final int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public final boolean hasUnsupportedCriticalExtension() {
        return delegate.hasUnsupportedCriticalExtension();
    }

    /**
     * Forwarded as well, so printing the wrapper shows the wrapped certificate's text.
     */
    @Override
    public final String toString() {
        return delegate.toString();
    }

    /**
     * Signature checking runs wholly in the delegate; any failure exception propagates unchanged.
     */
    @Override
    public final void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        delegate.verify(key);
    }

    /**
     * As above, but the named signature provider is passed on to the delegate.
     */
    @Override
    public final void verify(PublicKey key, String sigProvider)
            throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        delegate.verify(key, sigProvider);
    }
}
