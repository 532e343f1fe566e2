// Stand-in for the R8-renamed emoji2 class EmojiSpan (androidx.emoji2.text.EmojiSpan): hands on to the real library.
package p3

typealias EmojiSpan = androidx.emoji2.text.EmojiSpan
