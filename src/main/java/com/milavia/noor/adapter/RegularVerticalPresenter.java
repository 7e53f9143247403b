/*
 * Declares an empty class with no fields or methods.
 */
package com.milavia.noor.adapter;

public class RegularVerticalPresenter {
}
