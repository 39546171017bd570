/*
 * Records one file download: the remote source, the local target and, once setError is called, the
 * failure cause.
 */
package org.galsavik.sdk.chat.model;

public class DownloadStatus
{

    /**
     * Stays null until setError is called, so null means no failure has been recorded.
     */
    private String failCause;

    private String localUrl;

    private String remoteUrl;

    public DownloadStatus(String remoteUrl, String localUrl)
    {
        this.remoteUrl = remoteUrl;
        this.localUrl = localUrl;
    }

    public String getFailCause()
    {
        return failCause;
    }

    public String getLocalUrl()
    {
        return localUrl;
    }

    public String getRemoteUrl()
    {
        return remoteUrl;
    }

    public void setError(String cause)
    {
        this.failCause = cause;
    }

}
