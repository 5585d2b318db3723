/*
 * Console entry point that runs FlexibleDateTimeFormatter on four samples and prints the date,
 * time and month-year text for each. Two samples are local date-times with no offset, one is a UTC
 * instant ending in Z, and one is unparseable.
 */
package com.quatarel.tellme.core.presentation.util.helper.time

fun main() {
    val createdDateString = "2025-06-16T00:00:00"
    val joinedAtDateString = "2025-06-18T12:23:16.299Z"
    val anotherDate = "2024-03-01T10:00:00" // Example without Z
    val invalidDate = "invalid-date" // Example with an unparseable string

    println("Original createdDateString: $createdDateString")
    println("Formatted Date: ${FlexibleDateTimeFormatter.getFormattedDate(createdDateString)}")      // Output: 2025/06/16
    // Without an offset the text is taken as wall-clock time in the system zone, so it is not
    // shifted, and midnight prints as 0:00:00 because H is unpadded.
    println("Formatted Time: ${FlexibleDateTimeFormatter.getFormattedTime(createdDateString)}")      // Output: 0:00:00
    // MMMM uses the default locale, so "June" appears only in English locales.
    println("Formatted Month Year: ${FlexibleDateTimeFormatter.getFormattedMonthYear(createdDateString)}") // Output: June 2025

    println("----------------------------------------")

    println("Original joinedAtDateString: $joinedAtDateString")
    println("Formatted Date: ${FlexibleDateTimeFormatter.getFormattedDate(joinedAtDateString)}")      // Output: 2025/06/18
    // A Z suffix takes the Instant.parse path and is shifted into the system zone, so in a zone
    // five hours behind UTC this prints 7:23:16, and the date can change too.
    println("Formatted Time: ${FlexibleDateTimeFormatter.getFormattedTime(joinedAtDateString)}")      // Output: 12:23:16 UTC in the local time zone
    println("Formatted Month Year: ${FlexibleDateTimeFormatter.getFormattedMonthYear(joinedAtDateString)}") // Output: June 2025

    println("----------------------------------------")

    println("Original anotherDate: $anotherDate")
    println("Formatted Date: ${FlexibleDateTimeFormatter.getFormattedDate(anotherDate)}")             // Output: 2024/03/01
    println("Formatted Time: ${FlexibleDateTimeFormatter.getFormattedTime(anotherDate)}")             // Output: 10:00:00
    println("Formatted Month Year: ${FlexibleDateTimeFormatter.getFormattedMonthYear(anotherDate)}") // Output: March 2024

    println("----------------------------------------")

    println("Original invalidDate: $invalidDate")
    // The parse error is caught inside the formatter, so each getter returns null instead of
    // throwing.
    println("Formatted Date: ${FlexibleDateTimeFormatter.getFormattedDate(invalidDate)}")             // Output: null
    println("Formatted Time: ${FlexibleDateTimeFormatter.getFormattedTime(invalidDate)}")             // Output: null
    println("Formatted Month Year: ${FlexibleDateTimeFormatter.getFormattedMonthYear(invalidDate)}") // Output: null
}
