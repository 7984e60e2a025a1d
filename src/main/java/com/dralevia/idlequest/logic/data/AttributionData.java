/*
 * Holds three strings, source, medium and campaign, each "notinit" until set.
 */
package com.dralevia.idlequest.logic.data;

import lombok.Data;

@Data
public class AttributionData {

    private String source = "notinit";
    private String medium = "notinit";
    private String campaign = "notinit";

}
