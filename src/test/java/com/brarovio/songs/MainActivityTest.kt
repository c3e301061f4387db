package com.brarovio.songs

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsTheYears() {
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("2023")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("2022").assertExists()
    }
}
