// Stand-in for the EaseUI library's EaseCustomChatRowProvider: what a chat fragment listener
// returns to draw its own message rows. The project returns none, so it has no members here.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
