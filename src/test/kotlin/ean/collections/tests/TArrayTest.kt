/*
 * Declares TArrayTest as a class with no members.
 */
package ean.collections.tests

class TArrayTest {
}
