/*
 * Unit tests that fix ProcessDefUtil's naming rules for process definitions. A full name is an
 * optional role prefix, the bare name and an optional version joined by _v, and it is parsed back
 * into those parts. The tests also cover sorting DTOs by id, and how null, blank or empty versions
 * are treated, which differs between methods.
 */
package eu.ec.dgempl.eessi.rina.service.tx.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ec.dgempl.eessi.rina.buc.core.model.ECaseRole;
import eu.ec.dgempl.eessi.rina.model.common.BucProcessDefinition;
import eu.ec.dgempl.eessi.rina.model.dto.ProcessDefinitionDto;
import eu.ec.dgempl.eessi.rina.model.enumtypes.EApplicationRole;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.jupiter.api.Test;

class ProcessDefUtilTest {

    /**
     * Sets only the id, the single field the sort test checks.
     */
    private static ProcessDefinitionDto dto(String id) {
        ProcessDefinitionDto processDefinitionDto = new ProcessDefinitionDto();
        processDefinitionDto.setId(id);
        return processDefinitionDto;
    }

    @Test
    void sortOrdersById() {
        List<ProcessDefinitionDto> processDefinitionDtos = new ArrayList<>(List.of(dto("b"), dto("c"), dto("a")));
        ProcessDefUtil.sort(processDefinitionDtos);
        assertEquals(List.of("a", "b", "c"), processDefinitionDtos.stream().map(ProcessDefinitionDto::getId).toList());
    }

    /**
     * Passing null must simply return without throwing; there is no assertion for that call.
     */
    @Test
    void sortLeavesNullAndEmptyListAlone() {
        ProcessDefUtil.sort(null);
        List<ProcessDefinitionDto> empty = new ArrayList<>();
        ProcessDefUtil.sort(empty);
        assertTrue(empty.isEmpty());
    }

    @Test
    void constructAppendsVersion() {
        assertEquals("P_BUC_01_v4.2", ProcessDefUtil.constructProcessDefinitionWithVersion("P_BUC_01", "4.2"));
    }

    /**
     * Blank counts like null here, so a whitespace-only version adds no suffix.
     */
    @Test
    void constructKeepsNameForNullOrBlankVersion() {
        assertEquals("P_BUC_01", ProcessDefUtil.constructProcessDefinitionWithVersion("P_BUC_01", null));
        assertEquals("P_BUC_01", ProcessDefUtil.constructProcessDefinitionWithVersion("P_BUC_01", " "));
    }

    @Test
    void fullNamesCarryRolePrefixOrNone() {
        assertEquals("PO_P_BUC_01_v4.2", ProcessDefUtil.toFullProcessDefinitionName(ECaseRole.PO, "P_BUC_01", "4.2"));
        assertEquals("CP_P_BUC_01_v4.2", ProcessDefUtil.toFullProcessDefinitionName(ECaseRole.CP, "P_BUC_01", "4.2"));
        assertEquals("P_BUC_01_v4.2", ProcessDefUtil.toFullSystemProcessDefinitionName("P_BUC_01", "4.2"));
    }

    /**
     * Unlike constructProcessDefinitionWithVersion, these methods skip the suffix only for null,
     * so an empty version still gets _v, giving P_BUC_01_v.
     */
    @Test
    void fullNamesSkipOnlyNullVersion() {
        assertEquals("CP_P_BUC_01", ProcessDefUtil.toFullProcessDefinitionName(ECaseRole.CP, "P_BUC_01", null));
        assertEquals("P_BUC_01", ProcessDefUtil.toFullSystemProcessDefinitionName("P_BUC_01", null));
        assertEquals("P_BUC_01_v", ProcessDefUtil.toFullSystemProcessDefinitionName("P_BUC_01", ""));
    }

    @Test
    void analyseSplitsAtSeparator() {
        assertEquals(new ImmutablePair<>("PO_P1", "2"), ProcessDefUtil.analyseProcessDefinitionFullVersion("PO_P1_v2"));
    }

    /**
     * Blank input gives null rather than a pair. With PO_P1_v2_v3, only the text between the first
     * and second _v becomes the version, and _v3 is dropped.
     */
    @Test
    void analyseGivesNullForBlankAndDropsTextAfterSecondSeparator() {
        assertNull(ProcessDefUtil.analyseProcessDefinitionFullVersion(" "));
        assertEquals(new ImmutablePair<>("PO_P1", "2"), ProcessDefUtil.analyseProcessDefinitionFullVersion("PO_P1_v2_v3"));
    }

    /**
     * The CP or PO prefix becomes the role and is stripped from the name, leaving P_BUC_01 and
     * version 4.2.
     */
    @Test
    void retrieveReadsRoleNameAndVersion() {
        BucProcessDefinition bucProcessDefinition = ProcessDefUtil.retrieveProcessDefinitionInfo("CP_P_BUC_01_v4.2");
        assertEquals(EApplicationRole.CP, bucProcessDefinition.getApplicationRole());
        assertEquals("P_BUC_01", bucProcessDefinition.getProcessDefinitionName());
        assertEquals("4.2", bucProcessDefinition.getVersion());
        assertEquals(EApplicationRole.PO, ProcessDefUtil.retrieveProcessDefinitionInfo("PO_P_BUC_01_v4.2").getApplicationRole());
    }

    /**
     * A name with no role prefix is read as PO, and an empty version after _v comes back null
     * rather than empty.
     */
    @Test
    void retrieveReadsUnprefixedAsPoAndMissingVersionAsNull() {
        BucProcessDefinition bucProcessDefinition = ProcessDefUtil.retrieveProcessDefinitionInfo("P_BUC_01");
        assertEquals(EApplicationRole.PO, bucProcessDefinition.getApplicationRole());
        assertEquals("P_BUC_01", bucProcessDefinition.getProcessDefinitionName());
        assertNull(bucProcessDefinition.getVersion());
        assertNull(ProcessDefUtil.retrieveProcessDefinitionInfo("CP_P_BUC_01_v").getVersion());
    }
}
