/*
 * One question of an exam, under the name the exam screens use.
 */
package com.mathti.core;

import com.core.ti.TiDocument;

public class TiQuestion extends TiDocument {
}
