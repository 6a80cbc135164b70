/*
 * Application roles PO and CP, read from a full name's prefix.
 */
package eu.ec.dgempl.eessi.rina.model.enumtypes;

public enum EApplicationRole {
    PO,
    CP
}
