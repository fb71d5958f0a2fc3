/*
 * A serializable record of nine nullable boxed fields, compared and hashed field by field. equals
 * and hashCode visit the same nine fields, so equal records always share a hash code and can serve
 * as map keys or set members.
 */
package cn.obrevik.advertise.sdk.model;

import java.io.Serializable;

public final class AdRecord implements Serializable {

    /**
     * 是否显示
     */
    private Boolean visible;

    /**
     * 触发类型
     */
    private String type;

    /**
     * 触发时的Token(URl, 文件名)
     */
    private String token;

    /**
     * 显示标签
     */
    private String label;

    /**
     * 主键
     */
    private Long id;

    /**
     * 键名
     */
    private String name;

    /**
     * 缓存启用状态
     */
    private Boolean enabled;

    /**
     * 触发次数
     */
    private Long count;

    /**
     * 广告文字信息(json)
     */
    private String extra;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires exactly the same class; because the class is final, this only rejects objects
        // of other types.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final AdRecord other = (AdRecord) obj;
        // Every field follows one rule: two nulls match, a null against a value differs, and
        // otherwise the boxed value's equals decides. The first mismatch returns false.
        if (this.visible == null) {
            if (other.visible != null) {
                return false;
            }
        } else if (!this.visible.equals(other.visible)) {
            return false;
        }
        if (this.token == null) {
            if (other.token != null) {
                return false;
            }
        } else if (!this.token.equals(other.token)) {
            return false;
        }
        if (this.type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!this.type.equals(other.type)) {
            return false;
        }
        if (this.label == null) {
            if (other.label != null) {
                return false;
            }
        } else if (!this.label.equals(other.label)) {
            return false;
        }
        // id is compared like every other field, so two records with the same id but different
        // counts are not equal.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.enabled == null) {
            if (other.enabled != null) {
                return false;
            }
        } else if (!this.enabled.equals(other.enabled)) {
            return false;
        }
        if (this.count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!this.count.equals(other.count)) {
            return false;
        }
        // The last field decides the result directly instead of falling through to a final return.
        if (this.extra == null) {
            return other.extra == null;
        } else return this.extra.equals(other.extra);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold in the same field order as equals, with null counting as 0. With
        // every field null, result starts at 1 and is multiplied by 31 nine times, giving 31 to
        // the ninth power wrapped to int. The overflow does no harm, since only agreement with
        // equals matters.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.visible == null ? 0 : this.visible.hashCode());
        result = prime * result + (this.token == null ? 0 : this.token.hashCode());
        result = prime * result + (this.type == null ? 0 : this.type.hashCode());
        result = prime * result + (this.label == null ? 0 : this.label.hashCode());
        result = prime * result + (this.id == null ? 0 : this.id.hashCode());
        result = prime * result + (this.name == null ? 0 : this.name.hashCode());
        result = prime * result + (this.enabled == null ? 0 : this.enabled.hashCode());
        result = prime * result + (this.count == null ? 0 : this.count.hashCode());
        return prime * result + (this.extra == null ? 0 : this.extra.hashCode());
    }
}
