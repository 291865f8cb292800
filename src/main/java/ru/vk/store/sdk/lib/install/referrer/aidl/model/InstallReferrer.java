/*
 * Holds one install referrer record as an immutable value: every field is final and set only by
 * the constructor. The timestamps and version code are boxed Long, so any of the eight fields may
 * be null. Equality and hashing compare all eight fields through the getters, using the
 * null-tolerant Objects helpers. Two records with the same contents therefore act as the same key
 * in maps and sets.
 */
package ru.vk.store.sdk.lib.install.referrer.aidl.model;

import java.util.Objects;

public final class InstallReferrer {
  private final String packageName;

  private final String referrerId;

  private final Long receivedTimestamp;

  private final Long installAppTimestamp;

  private final Long versionCode;

  private final String utmCampaign;

  private final String utmGroup;

  private final String utmBanner;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because the class is final, instanceof matches only InstallReferrer itself; a null argument
    // also fails this test and returns false.
    if (!(o instanceof InstallReferrer)) {
      return false;
    }
    InstallReferrer referrer = (InstallReferrer) o;
    return Objects.equals(getPackageName(), referrer.getPackageName()) &&
        Objects.equals(getReferrerId(), referrer.getReferrerId()) &&
        Objects.equals(getReceivedTimestamp(), referrer.getReceivedTimestamp()) &&
        Objects.equals(getInstallAppTimestamp(), referrer.getInstallAppTimestamp()) &&
        Objects.equals(getVersionCode(), referrer.getVersionCode()) &&
        Objects.equals(getUtmCampaign(), referrer.getUtmCampaign()) &&
        Objects.equals(getUtmGroup(), referrer.getUtmGroup()) &&
        Objects.equals(getUtmBanner(), referrer.getUtmBanner());
  }

  /**
   * No argument is checked; nulls are stored as given and come back unchanged through the getters.
   */
  public InstallReferrer(
      String packageName,
      String referrerId,
      Long receivedTimestamp,
      Long installAppTimestamp,
      Long versionCode,
      String utmCampaign,
      String utmGroup,
      String utmBanner
  ) {
    this.packageName = packageName;
    this.referrerId = referrerId;
    this.receivedTimestamp = receivedTimestamp;
    this.installAppTimestamp = installAppTimestamp;
    this.versionCode = versionCode;
    this.utmCampaign = utmCampaign;
    this.utmGroup = utmGroup;
    this.utmBanner = utmBanner;
  }

  public Long getInstallAppTimestamp() {
    return installAppTimestamp;
  }

  public String getPackageName() {
    return packageName;
  }

  public Long getReceivedTimestamp() {
    return receivedTimestamp;
  }

  public String getReferrerId() {
    return referrerId;
  }

  public String getUtmBanner() {
    return utmBanner;
  }

  public String getUtmCampaign() {
    return utmCampaign;
  }

  public String getUtmGroup() {
    return utmGroup;
  }

  public Long getVersionCode() {
    return versionCode;
  }

  /**
   * Hashes the same eight fields that equals compares, so equal records always have equal hash
   * codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        getPackageName(),
        getReferrerId(),
        getReceivedTimestamp(),
        getInstallAppTimestamp(),
        getVersionCode(),
        getUtmCampaign(),
        getUtmGroup(),
        getUtmBanner()
    );
  }
}
