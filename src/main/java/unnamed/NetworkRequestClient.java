/*
 * Posts the stored AuthRequest and parses the reply as JSON, in four variants. The HealthHub post
 * comes with or without a status check, and the Bifrost post sends either params or a body, with a
 * status check in both cases. Each variant logs the URL, the raw response text and the parsed JSON
 * at debug level. Any Exception thrown inside, including malformed JSON, is logged and rethrown as
 * a NetworkException with the generic error message.
 */
package unnamed;

import org.json.JSONObject;

public class NetworkRequestClient {

   public final AuthRequest request;

   public NetworkRequestClient(AuthRequest request) {
       this.request = request;
   }

   public JSONObject postRequest() throws ApiException, NetworkException {
       try {
           // The URL, the parameters without the PINs and auth key, and the full response are written to
           // the debug log.
           Logger3.debug("Posting url to "+request.getUrl()+" "+HealthHubApiClient.withoutSecrets(request.getParams()));
           // The body is read as a string first, so it is logged even when it is not valid JSON.
           // In that case the JSONObject constructor throws and the catch below handles it.
           String responseText = HealthHubApiClient.postAndRead(request.getUrl(), request.getParams());
           Logger3.debug(responseText);
           JSONObject response = new JSONObject(responseText);
           Logger3.debug("JSON Response\n" + response);
           // An error status turns into an ApiException that carries the server message and the
           // whole response.
           checkResponse(response);
           return response;
       } catch (Exception e) {
           Logger3.error(e);
           throw new NetworkException(ErrorMessages.GENERIC_ERROR);
       }
   }

   /**
    * Same as postRequest but without a status check, so an error-status reply is handed to the
    * caller as a normal result.
    */
   public JSONObject postRawRequest() throws ApiException, NetworkException {
       try {
           Logger3.debug("Posting url to "+request.getUrl()+" "+HealthHubApiClient.withoutSecrets(request.getParams()));
           String responseText = HealthHubApiClient.postAndRead(request.getUrl(), request.getParams());
           Logger3.debug(responseText);
           JSONObject response = new JSONObject(responseText);
           Logger3.debug("JSON Response\n" + response);
           return response;
       } catch (Exception e) {
           Logger3.error(e);
           throw new NetworkException(ErrorMessages.GENERIC_ERROR);
       }
   }

   public JSONObject postBifrostRequest() throws ApiException, NetworkException {
       try {
           // The params are logged through the HealthHub secret filter but posted with the Bifrost
           // client.
           Logger3.debug("Posting url to bifrost "+request.getUrl()+" "+HealthHubApiClient.withoutSecrets(request.getParams()));
           String responseText = BifrostApiClient.postAndRead(request.getUrl(), request.getParams());
           Logger3.debug(responseText);
           JSONObject response = new JSONObject(responseText);
           Logger3.debug("Bifrost JSON Response\n" + response);
           checkBifrostResponse(response);
           return response;
       } catch (Exception e) {
           Logger3.error(e);
           throw new NetworkException(ErrorMessages.GENERIC_ERROR);
       }
   }

   public JSONObject postBifrostRequestAlt() throws ApiException, NetworkException {
        try {
            // Sends and logs the request body instead of the params.
            Logger3.debug("Posting url to bifrost " + request.getUrl() + " " + request.getBody());
            String responseText = BifrostApiClient.postAndRead(request.getUrl(), request.getBody());
            Logger3.debug(responseText);
            JSONObject response = new JSONObject(responseText);
            Logger3.debug("Bifrost JSON Response\n" + response);
            checkBifrostResponse(response);
            return response;
        } catch (Exception e) {
            Logger3.error(e);
            throw new NetworkException(ErrorMessages.GENERIC_ERROR);
        }
    }

   /**
    * The error is detected by the Bifrost client's status test, but the message is taken with
    * HealthHub's getMessage. On success the same object is returned unchanged.
    */
   public final JSONObject checkBifrostResponse(JSONObject response) throws Exception, ApiException {
        if(BifrostApiClient.isErrorStatus(response))
        {
            throw new ApiException(HealthHubApiClient.getMessage(response), response);
        }

       return response;
   }

   /**
    * Returns the same response object when the HealthHub status test finds no error.
    */
   public final JSONObject checkResponse(JSONObject response) throws Exception, ApiException{
       if(HealthHubApiClient.isErrorStatus(response))
       {
           throw new ApiException(HealthHubApiClient.getMessage(response), response);
       }

       return response;
   }
}
