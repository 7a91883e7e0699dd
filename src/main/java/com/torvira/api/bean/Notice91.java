/*
 * Declares no fields, so it carries only BaseModel's code and msg.
 */
package com.torvira.api.bean;

public class Notice91 extends BaseModel {
}
