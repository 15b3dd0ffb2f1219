package com.dorrorel.core.utils

import java.util.regex.Pattern

object TopicAndLockFriends {
    /**
     * Matches a '[' followed by one or more characters other than ']' and then ']', such as
     * "[id=42]". Brackets do not nest, so "[a[b]" matches as a single group.
     */
    private val bracketPattern = Pattern.compile("\\[[^\\]]+\\]")

    /**
     * For each bracket group, finds the nearest '#' or '@' to its left. It wraps the text from
     * that sign up to the group in a tag or user element that carries the group's id, padded with
     * &nbsp;. Null input returns null.
     */
    fun getMessage(mes: String?): String? {
        var mes = mes
        if (mes == null) {
            return mes
        }
        // The matcher scans the text as passed in, while each rewrite finds the group again by
        // splitting the current mes.
        val matcher = bracketPattern.matcher(mes)
        while (matcher.find()) {
            val s = matcher.group()
            // With limit = 2 the text is cut only at the first copy of the group, so split[1]
            // keeps any later copies.
            val split = mes!!.split(s, limit = 2)
            // str is the text before the group. If it holds no '#' or '@', mes stays unchanged for
            // this group.
            val str = split[0].replace(s, "")

            // 从右到左遍历
            for (i in 0 until str.reversed().length) {
                if (str.reversed()[i].toString() == "#") {
                    // i counts from the end, so str.length - i - 1 is the index of the sign. For
                    // example, "hi #cat" gives i = 3 and mention "#cat".
                    val mention = str.substring(str.length - i - 1, str.length)
                    // The name gets a trailing '#', and drop(1) removes the first character that
                    // follows the group.
                    mes = str.substring(0, str.length - i - 1) + "&nbsp;<tag id='" + tihuanid(s) + "' name='" + mention + "#'>" + mention + "#</tag>&nbsp;" + split[1].drop(1)
                    break
                } else if (str.reversed()[i].toString() == "@") {
                    val mention = str.substring(str.length - i - 1, str.length)
                    // Unlike the '#' branch, the text after the group is appended whole.
                    mes = str.substring(0, str.length - i - 1) + "&nbsp;<user id='" + tihuanid(s) + "' name='" + mention + "'>" + mention + "</user>&nbsp;" + split[1]
                    break
                }
            }
        }

        return mes
    }

    //展示信息转换
    fun getMessageShow(mes: String?): String? {
        var mes = mes
        if (mes == null) {
            return mes
        }
        val matcher = bracketPattern.matcher(mes)
        while (matcher.find()) {
            val s = matcher.group()
            // Only groups containing "id=" are converted; any other bracket group is left as it
            // is.
            if (!s.contains("id=")) {
                continue
            }

            // With no limit, the text is cut at every copy of the group, and the loops below
            // rebuild the text after the first copy.
            val split = mes!!.split(s)

            val str: String
            str = split[0].replace(s, "")

            // 从右到左遍历
            for (i in 0 until str.reversed().length) {
                if (str.reversed()[i].toString() == "#") {
                    val mention = str.substring(str.length - i - 1, str.length)
                    mes =
                            if (mention.length != str.length) {
                                str.substring(0, str.length - i - 1) + "<tag id='" + tihuanid(s) + "' name='" + mention + "#" + "'>" + mention + "#" + "</tag>"
                            } else {
                                "<tag id='" + tihuanid(s) + "' name='" + mention + "#" + "'>" + mention + "#" + "</tag>"
                            }

                    if (split.size > 1) {
                        var mess = ""
                        for (j in 1..split.size - 1) {
                            // Each later piece loses its first character, and pieces of length 0
                            // or 1 are dropped. Between pieces the group is put back, followed by
                            // '#' unless the piece began with '#'.
                            if (split[j].length > 1) {
                                if (j != split.size - 1) {
                                    mess = mess + split[j].substring(1, split[j].length) + s

                                    if (split[j].substring(0, 1) != "#") {
                                        mess += "#"
                                    }
                                } else {
                                    mess = mess + split[j].substring(1, split[j].length)
                                }
                            }
                        }

                        mes = mes + mess
                    }

                    break
                } else if (str.reversed()[i].toString() == "@") {
                    val mention = str.substring(str.length - i - 1, str.length)
                    mes =
                            if (mention.length != str.length) {
                                // This branch also emits a tag element, but its name has no
                                // trailing '#'.
                                str.substring(0, str.length - i - 1) + "<tag id='" + tihuanid(s) + "' name='" + mention + "'>" + mention + "</tag>"
                            } else {
                                "<tag id='" + tihuanid(s) + "' name='" + mention + "'>" + mention + "</tag>"
                            }

                    if (split.size > 1) {
                        var mess = ""
                        // Here the later pieces are joined back with the group unchanged and no
                        // character removed.
                        for (j in 1..split.size - 1) {
                            if (j != split.size - 1) {
                                mess = mess + split[j] + s
                            } else {
                                mess += split[j]
                            }
                        }

                        mes = mes + mess
                    }


                    break
                }
            }
        }

        return mes
    }

    /**
     * Drops the first four characters when the string is longer than four, and then always the
     * last one. So "[id=123]" yields "123", while "[ab]" yields "[ab".
     */
    private fun tihuanid(str: String): String {
        var str = str
        if (str.length > 4) {
            str = str.substring(4, str.length)
        }

        return str.substring(0, str.length - 1)
    }


    /**
     * Removes, along with all its copies, every bracket group whose text contains "id", not only
     * "id=". Null input returns null.
     */
    fun replaceAllzkh(mes: String?): String? {
        var mes = mes
        if (mes == null) {
            return mes
        }
        val matcher = bracketPattern.matcher(mes)
        while (matcher.find()) {
            val s = matcher.group()
            if (s.contains("id")) {
                if (mes != null) {
                    mes = mes!!.replace(s, "")
                }
            }
        }
        return mes
    }
}
