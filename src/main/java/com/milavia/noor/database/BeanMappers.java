/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.milavia.noor.database;

public class BeanMappers {
}
