/*
 * Builds and parses process definition engine names of the form role prefix, name, "_v", version,
 * where the prefix "PO_" or "CP_" encodes the case role. The two public toFull methods build such
 * names, with the system variant omitting the prefix, and retrieveProcessDefinitionInfo reverses a
 * full name into a BucProcessDefinition holding role, bare name and version. All members are
 * static and share no mutable state.
 */
package eu.ec.dgempl.eessi.rina.service.tx.util;

import eu.ec.dgempl.eessi.rina.buc.core.model.ECaseRole;
import eu.ec.dgempl.eessi.rina.model.common.BucProcessDefinition;
import eu.ec.dgempl.eessi.rina.model.dto.ProcessDefinitionDto;
import eu.ec.dgempl.eessi.rina.model.enumtypes.EApplicationRole;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessDefUtil {

    private static final  Logger logger = LoggerFactory.getLogger(ProcessDefUtil.class);

    public static final String PROCESS_OWNER_PREFIX = "PO_";
    public static final String COUNTER_PARTY_PREFIX = "CP_";
    public static final String PROCESS_VERSION_SEPARATOR = "_v";

    private ProcessDefUtil() {
    }

    private static final Comparator<ProcessDefinitionDto> PROCESS_DEFINITION_DTO_COMPARATOR = Comparator.comparing(ProcessDefinitionDto::getId);

    public static void sort(List<ProcessDefinitionDto> processDefinitionDtos) {
        // A null or empty list is left untouched; otherwise the list is sorted in place, so it
        // must be mutable.
        if(CollectionUtils.isNotEmpty(processDefinitionDtos)) {
            processDefinitionDtos.sort(PROCESS_DEFINITION_DTO_COMPARATOR);
        }
    }

    public static String constructProcessDefinitionWithVersion(String processDefinitionName, String processDefinitionVersion) {
        String fullProcessDefinitionName = processDefinitionName;
        // A null, empty or whitespace-only version returns the name unchanged; "X" with "1" gives
        // "X_v1".
        if(StringUtils.isNotBlank(processDefinitionVersion)) {
            fullProcessDefinitionName = fullProcessDefinitionName + PROCESS_VERSION_SEPARATOR+ processDefinitionVersion;
        }
        return fullProcessDefinitionName;
    }

    public static String toFullSystemProcessDefinitionName(String processDefinitionName, String version) {
        return toFullProcessDefinitionName(null, processDefinitionName,  version, true);
    }

    public static String toFullProcessDefinitionName(ECaseRole caseRole, String processDefinitionName, String version) {
        return toFullProcessDefinitionName(caseRole, processDefinitionName,  version, false);
    }

    /**
     * Unlike constructProcessDefinitionWithVersion, only a null version is skipped here, so an
     * empty version still appends a bare "_v".
     */
    private static String toFullProcessDefinitionName(ECaseRole caseRole, String processDefinitionName, String version, boolean isSystem) {
        String processDefinitionEngineName = processDefinitionName;
        // System names take no role prefix and ignore caseRole, which may therefore be null.
        if(isSystem) {
            if (version != null) {
                processDefinitionEngineName += PROCESS_VERSION_SEPARATOR + version;
            }
            return processDefinitionEngineName;
        }
        // Any role other than CP falls back to the "PO_" prefix; on this path caseRole must be
        // non-null because equals is called on it.
        String prefix = PROCESS_OWNER_PREFIX;
        if(caseRole.equals(ECaseRole.PO)) {
            prefix = PROCESS_OWNER_PREFIX;
        }
        if(caseRole.equals(ECaseRole.CP)) {
            prefix = COUNTER_PARTY_PREFIX;
        }
        // For example CP, "X" and "1" produce "CP_X_v1".
        processDefinitionEngineName = prefix + processDefinitionName;
        if(version != null) {
            processDefinitionEngineName += PROCESS_VERSION_SEPARATOR + version;
        }
        return processDefinitionEngineName;
    }

    public static Pair<String, String> analyseProcessDefinitionFullVersion(String fullProcessDefinitionName) {
        if(StringUtils.isNotBlank(fullProcessDefinitionName)) {
            // The separator is split on as a regex. A name without "_v" yields one part, so
            // parts[1] throws ArrayIndexOutOfBoundsException; with several "_v", only the first
            // two parts are kept.
            String[] parts = fullProcessDefinitionName.split(PROCESS_VERSION_SEPARATOR);
            return new ImmutablePair<String, String>(parts[0], parts[1]);
        }
        return null;
    }

    public static BucProcessDefinition retrieveProcessDefinitionInfo(String fullProcessDefinitionName) {
        BucProcessDefinition bucProcessDefinition = new BucProcessDefinition();
        EApplicationRole applicationRole = EApplicationRole.PO;

        // Everything after the first "_v" is the version; without the separator this is empty and
        // becomes null.
        String version = StringUtils.substringAfter(fullProcessDefinitionName, PROCESS_VERSION_SEPARATOR);
        if(StringUtils.isBlank(version)) {
            version = null;
        }
        String applicationRoleAndPdName = StringUtils.substringBefore(fullProcessDefinitionName, PROCESS_VERSION_SEPARATOR);
        String processDefinitionName = applicationRoleAndPdName ;
        // Without a known prefix the role stays PO and the name is kept whole; "CP_X_v1" gives CP,
        // "X" and "1".
        if(applicationRoleAndPdName.startsWith(PROCESS_OWNER_PREFIX)) {
            applicationRole = EApplicationRole.PO;
            processDefinitionName = applicationRoleAndPdName.substring(PROCESS_OWNER_PREFIX.length());
        }
        if(applicationRoleAndPdName.startsWith(COUNTER_PARTY_PREFIX)) {
            applicationRole =  EApplicationRole.CP;
            processDefinitionName = applicationRoleAndPdName.substring(COUNTER_PARTY_PREFIX.length());
        }
        bucProcessDefinition.setApplicationRole(applicationRole);
        bucProcessDefinition.setProcessDefinitionName(processDefinitionName);
        bucProcessDefinition.setVersion(version);
        return bucProcessDefinition;
    }
}
