/*
 * Holds the details of a live room. Gson fills each field from the JSON key named in its
 * SerializedName annotation, and plain getters and setters expose them. Value equality covers all
 * six fields: equals and hashCode read them through the getters in the same order, so equal
 * instances always hash alike. canEqual lets a subclass refuse equality with this class. Being
 * Serializable, an instance can be put into an Intent or Bundle.
 */
package com.lornelio.lumbering.module.livestream.prepare.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LivePrepareBean extends BaseBean implements Serializable {

    @SerializedName("roomId")
    private String roomId;
    @SerializedName("rtcSig")
    private String rtcSig;
    @SerializedName("rtcId")
    private Long rtcId;
    /**
     * The field name is capitalised, but Gson maps it from the lower-case JSON key theme; getTheme
     * and setTheme reach it, and toString labels it Theme.
     */
    @SerializedName("theme")
    private String Theme;
    @SerializedName("tenantName")
    private String tenantName;
    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    /**
     * equals calls this on the other object, so a subclass that overrides it to check its own type
     * makes equality fail in both directions, not just one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LivePrepareBean;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LivePrepareBean)) return false;
        final LivePrepareBean other = (LivePrepareBean) o;
        if (!other.canEqual((Object) this)) return false;
        // Each field is compared null-safely: two nulls match, a single null does not, and
        // otherwise equals decides. This way the boxed Long rtcId is compared by value rather than
        // by reference.
        final Object this$rtcId = this.getRtcId();
        final Object other$rtcId = other.getRtcId();
        if (this$rtcId == null ? other$rtcId != null : !this$rtcId.equals(other$rtcId)) return false;
        final Object this$roomId = this.getRoomId();
        final Object other$roomId = other.getRoomId();
        if (this$roomId == null ? other$roomId != null : !this$roomId.equals(other$roomId)) return false;
        final Object this$rtcSig = this.getRtcSig();
        final Object other$rtcSig = other.getRtcSig();
        if (this$rtcSig == null ? other$rtcSig != null : !this$rtcSig.equals(other$rtcSig)) return false;
        final Object this$Theme = this.getTheme();
        final Object other$Theme = other.getTheme();
        if (this$Theme == null ? other$Theme != null : !this$Theme.equals(other$Theme)) return false;
        final Object this$tenantName = this.getTenantName();
        final Object other$tenantName = other.getTenantName();
        if (this$tenantName == null ? other$tenantName != null : !this$tenantName.equals(other$tenantName))
            return false;
        final Object this$coverImageUrl = this.getCoverImageUrl();
        final Object other$coverImageUrl = other.getCoverImageUrl();
        if (this$coverImageUrl == null ? other$coverImageUrl != null : !this$coverImageUrl.equals(other$coverImageUrl))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in each field in the same order as equals: result = result * 59 + the field's
        // hash, with 43 used for null. With every field null, the first two steps give 1*59+43 =
        // 102 and 102*59+43 = 6061; later steps overflow int and simply wrap.
        final int PRIME = 59;
        int result = 1;
        final Object $rtcId = this.getRtcId();
        result = result * PRIME + ($rtcId == null ? 43 : $rtcId.hashCode());
        final Object $roomId = this.getRoomId();
        result = result * PRIME + ($roomId == null ? 43 : $roomId.hashCode());
        final Object $rtcSig = this.getRtcSig();
        result = result * PRIME + ($rtcSig == null ? 43 : $rtcSig.hashCode());
        final Object $Theme = this.getTheme();
        result = result * PRIME + ($Theme == null ? 43 : $Theme.hashCode());
        final Object $tenantName = this.getTenantName();
        result = result * PRIME + ($tenantName == null ? 43 : $tenantName.hashCode());
        final Object $coverImageUrl = this.getCoverImageUrl();
        result = result * PRIME + ($coverImageUrl == null ? 43 : $coverImageUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LivePrepareBean(roomId=" + this.getRoomId() + ", rtcSig=" + this.getRtcSig() + ", rtcId=" + this.getRtcId() + ", Theme=" + this.getTheme() + ", tenantName=" + this.getTenantName() + ", coverImageUrl=" + this.getCoverImageUrl() + ")";
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRtcSig() {
        return rtcSig;
    }

    public void setRtcSig(String rtcSig) {
        this.rtcSig = rtcSig;
    }

    public Long getRtcId() {
        return rtcId;
    }

    public void setRtcId(Long rtcId) {
        this.rtcId = rtcId;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String Theme) {
        this.Theme = Theme;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
