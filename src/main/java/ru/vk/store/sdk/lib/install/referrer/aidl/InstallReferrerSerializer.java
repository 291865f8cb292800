/*
 * Converts InstallReferrer values to and from JSON strings, using the key constants below as field
 * names. toJson always writes the package name, referrer id, both timestamps and version code, and
 * adds each UTM field only when it is non-null. fromJson reads the same keys back, so a missing
 * UTM key becomes null again. Both methods wrap the checked JSONException in a RuntimeException,
 * so callers need not declare it.
 */
package ru.vk.store.sdk.lib.install.referrer.aidl;

import org.json.JSONException;
import org.json.JSONObject;

import ru.vk.store.sdk.lib.install.referrer.aidl.model.InstallReferrer;

public final class InstallReferrerSerializer {
  private static final String PACKAGE_NAME_KEY = "PACKAGE_NAME_KEY";
  private static final String REFERRER_ID_KEY = "REFERRER_ID_KEY";
  private static final String RECEIVED_TIMESTAMP_KEY = "RECEIVED_TIMESTAMP_KEY";
  private static final String INSTALL_APP_TIMESTAMP_KEY = "INSTALL_APP_TIMESTAMP_KEY";
  private static final String VERSION_CODE_KEY = "VERSION_CODE_KEY";
  private static final String UTM_CAMPAIGN_KEY = "UTM_CAMPAIGN_KEY";
  private static final String UTM_GROUP_KEY = "UTM_GROUP_KEY";
  private static final String UTM_BANNER_KEY = "UTM_BANNER_KEY";

  public String toJson(InstallReferrer installReferrer) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(PACKAGE_NAME_KEY, installReferrer.getPackageName());
      jsonObject.put(REFERRER_ID_KEY, installReferrer.getReferrerId());
      jsonObject.put(RECEIVED_TIMESTAMP_KEY, installReferrer.getReceivedTimestamp());
      jsonObject.put(INSTALL_APP_TIMESTAMP_KEY, installReferrer.getInstallAppTimestamp());
      jsonObject.put(VERSION_CODE_KEY, installReferrer.getVersionCode());
      // A null UTM value is left out rather than stored, so its key is simply absent from the
      // output.
      if (installReferrer.getUtmCampaign() != null) {
        jsonObject.put(UTM_CAMPAIGN_KEY, installReferrer.getUtmCampaign());
      }
      if (installReferrer.getUtmGroup() != null) {
        jsonObject.put(UTM_GROUP_KEY, installReferrer.getUtmGroup());
      }
      if (installReferrer.getUtmBanner() != null) {
        jsonObject.put(UTM_BANNER_KEY, installReferrer.getUtmBanner());
      }

      return jsonObject.toString();
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  public InstallReferrer fromJson(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);

      // Package name, referrer id and both timestamps are required, and a missing key throws; a
      // missing version code reads as 0 and a missing UTM key as null.
      return new InstallReferrer(
          jsonObject.getString(PACKAGE_NAME_KEY),
          jsonObject.getString(REFERRER_ID_KEY),
          jsonObject.getLong(RECEIVED_TIMESTAMP_KEY),
          jsonObject.getLong(INSTALL_APP_TIMESTAMP_KEY),
          jsonObject.optLong(VERSION_CODE_KEY),
          jsonObject.optString(UTM_CAMPAIGN_KEY, null),
          jsonObject.optString(UTM_GROUP_KEY, null),
          jsonObject.optString(UTM_BANNER_KEY, null)
      );
    } catch (JSONException e) {
      // Malformed input text also ends up here, because the JSONObject constructor throws
      // JSONException.
      throw new RuntimeException(e);
    }
  }
}
