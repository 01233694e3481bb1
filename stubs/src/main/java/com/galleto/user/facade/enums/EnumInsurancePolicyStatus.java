package com.galleto.user.facade.enums;

/**
 * Stand-in for the policy status of an insurance policy of the platform's user service; called
 * members only. Its constants are the user service's own: the policy stand-in answers no policies,
 * so none is listed.
 */
public enum EnumInsurancePolicyStatus {
    ;

    private final String description;

    EnumInsurancePolicyStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
