/*
 * Declares the calls of a Binder IInterface. Each call can throw RemoteException, because it may
 * cross a process boundary. Most methods take a zzp argument alongside their own values. Query
 * methods return raw Lists, and user-property and conditional-property calls are split across
 * separate methods for setting, reading by several keys, and deleting.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public interface IAppMeasurementService extends IInterface
{
  void setUserProperty(zzks property, zzp app) throws RemoteException;

  /**
   * Raw List: no element type is enforced here, so callers must cast the elements they read.
   */
  List getUserProperties(String first, String second, boolean flag, zzp app) throws RemoteException;

  List getUserPropertiesForApp(zzp app, boolean flag) throws RemoteException;

  List getUserPropertiesByOrigin(String first, String second, String third, boolean flag) throws RemoteException;

  List getUserPropertiesByName(String first, String second, zzp app) throws RemoteException;

  byte[] computeEventBytes(zzau event, String name) throws RemoteException;

  void logEventForName(zzau event, String first, String second) throws RemoteException;

  String getAppInstanceId(zzp app) throws RemoteException;

  void registerApp(zzp app) throws RemoteException;

  void resetAppData(zzp app) throws RemoteException;

  void logEvent(zzau event, zzp app) throws RemoteException;

  List getConditionalUserProperties(String first, String second, String third) throws RemoteException;

  void logEventAtTime(long time, String first, String second, String third) throws RemoteException;

  void setConsentParams(Bundle bundle, zzp app) throws RemoteException;

  void startAppSession(zzp app) throws RemoteException;

  void performAppInitialization(zzp app) throws RemoteException;

  void createConditionalUserProperty(zzab property, zzp app) throws RemoteException;

  /**
   * Unlike createConditionalUserProperty, deletion takes no zzp argument.
   */
  void deleteConditionalUserProperty(zzab property) throws RemoteException;
}
