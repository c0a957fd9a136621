/*
 * Holds one device session record mapped from snake_case JSON keys: device id, user agent, IP,
 * country, platform, status, two timestamps and a current-session flag. Unlike the other response
 * types here it is not Parcelable, and its fields carry no Expose annotation. Only user agent,
 * country, update time and the current flag have getters, and isDesktop derives a flag from
 * platform.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRes {
   @SerializedName("device_id")
   private String deviceId;
   @SerializedName("user_agent")
   private String userAgent;
   @SerializedName("ip")
   private String ip;
   @SerializedName("country")
   private String country;
   @SerializedName("platform")
   private String platform;
   @SerializedName("status")
   private String status;
   /**
    * Primitive long, so it holds 0 rather than null when nothing assigns it.
    */
   @SerializedName("created_at")
   private long createdAt;
   @SerializedName("updated_at")
   private long updatedAt;
   /**
    * Primitive boolean, false unless assigned.
    */
   @SerializedName("is_current")
   private boolean isCurrent;

   /**
    * True only when platform equals exactly "desktop", case-sensitive; a null platform gives false
    * instead of throwing, since the comparison is null-safe.
    */
   public final boolean isDesktop() {
      return Intrinsics.areEqual((Object) this.platform, (Object) "desktop");
   }

   public final String getUserAgent() {
      return this.userAgent;
   }

   public final String getCountry() {
      return this.country;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   public final boolean isCurrent() {
      return this.isCurrent;
   }

   /**
    * Strings compare null-safely, while the two timestamps and the flag compare by value with !=.
    */
   @Override
   public boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof DeviceRes) {
            DeviceRes other = (DeviceRes)obj;
            if (!Intrinsics.areEqual((Object) this.deviceId, (Object) other.deviceId) || !Intrinsics.areEqual((Object) this.userAgent, (Object) other.userAgent) || !Intrinsics.areEqual((Object) this.ip, (Object) other.ip) || !Intrinsics.areEqual((Object) this.country, (Object) other.country) || !Intrinsics.areEqual((Object) this.platform, (Object) other.platform) || !Intrinsics.areEqual((Object) this.status, (Object) other.status) || this.createdAt != other.createdAt || this.updatedAt != other.updatedAt || this.isCurrent != other.isCurrent) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Uses the same 31-multiplier fold as the other types: each string hash, 0 for null, is added
    * and then multiplied by 31; each long is reduced to an int by XOR of its high and low halves;
    * the flag adds 1 or 0.
    */
   @Override
   public int hashCode() {
      String text = this.deviceId;
      int defaultHash = 0;
      int result;
      int fieldHash;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      text = this.userAgent;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash += result;
      result = fieldHash * 31;
      text = this.ip;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash += result;
      result = fieldHash * 31;
      text = this.country;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash += result;
      result = fieldHash * 31;
      text = this.platform;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash += result;
      result = fieldHash * 31;
      text = this.status;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash += result;
      long time = this.createdAt;
      // For example, createdAt = 4294967297 (2^32 + 1) has a high half of 1 and a low half of 1,
      // so the XOR gives 0.
      int createdAtHash = (int)(time ^ time >>> 32);
      time = this.updatedAt;
      int updatedAtHash = (int)(time ^ time >>> 32);
      boolean current = this.isCurrent;
      int currentHash = defaultHash;
      if (current) {
         currentHash = 1;
      }

      return ((fieldHash * 31 + createdAtHash) * 31 + updatedAtHash) * 31 + currentHash;
   }

   /**
    * Labels each value with its JSON key name rather than its field name.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeviceRes(device_id=");
      builder.append(this.deviceId);
      builder.append(", user_agent=");
      builder.append(this.userAgent);
      builder.append(", ip=");
      builder.append(this.ip);
      builder.append(", country=");
      builder.append(this.country);
      builder.append(", platform=");
      builder.append(this.platform);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", created_at=");
      builder.append(this.createdAt);
      builder.append(", updated_at=");
      builder.append(this.updatedAt);
      builder.append(", is_current=");
      builder.append(this.isCurrent);
      builder.append(")");
      return builder.toString();
   }
}
