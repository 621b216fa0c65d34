/*
 * Carries one boolean, forcedUpgrade, which reads false until setForcedUpgrade stores true.
 */
package com.zj.zjyg.bean;

public class ForceUpdateBean {
    private boolean forcedUpgrade;

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }
}
