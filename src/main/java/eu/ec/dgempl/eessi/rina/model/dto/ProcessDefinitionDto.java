/*
 * Process definition carrier holding one string id, the sort key.
 */
package eu.ec.dgempl.eessi.rina.model.dto;

public class ProcessDefinitionDto {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
