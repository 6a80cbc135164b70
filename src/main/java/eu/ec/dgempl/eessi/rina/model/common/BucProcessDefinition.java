/*
 * Mutable holder for the parts read back from a full process definition name: the application
 * role, the bare name and the version, each set and read through plain accessors.
 */
package eu.ec.dgempl.eessi.rina.model.common;

import eu.ec.dgempl.eessi.rina.model.enumtypes.EApplicationRole;

public class BucProcessDefinition {

    /**
     * Set to PO when the parsed name has no CP prefix.
     */
    private EApplicationRole applicationRole;
    private String processDefinitionName;
    /**
     * Null when the name carries no version text.
     */
    private String version;

    public EApplicationRole getApplicationRole() {
        return applicationRole;
    }

    public void setApplicationRole(EApplicationRole applicationRole) {
        this.applicationRole = applicationRole;
    }

    public String getProcessDefinitionName() {
        return processDefinitionName;
    }

    public void setProcessDefinitionName(String processDefinitionName) {
        this.processDefinitionName = processDefinitionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
