/*
 * Two case roles, PO and CP, used as full-name prefixes.
 */
package eu.ec.dgempl.eessi.rina.buc.core.model;

public enum ECaseRole {
    PO,
    CP
}
