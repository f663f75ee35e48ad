/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.lanvezo.duanshipin.model;

public class GeneralSearchModel {
}
