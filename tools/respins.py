#!/usr/bin/env python3
"""Writes an aapt overlay that pins every resource id to the app's R.java.

usage: respins.py R.java res-dir out-dir
Each R.java entry gets a <public> line with its id; an entry that res/ doesn't define is
reserved with a placeholder so that aapt accepts the <public> line and gives no other
resource its id. A resource in res/ that R.java lacks, or a value defined twice, stops the build.
"""
import os, re, sys
import xml.etree.ElementTree as ET

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "array": "array", "string-array": "array", "integer-array": "array", "integer": "integer",
              "bool": "bool", "drawable": "drawable", "plurals": "plurals"}


def read_r(path):
    entries, kind = [], None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            entries.append((kind, m.group(1), int(m.group(2))))
    return entries


def read_res(res):
    defined = {}  # (type, R name) -> real name
    for d in sorted(os.listdir(res)):
        folder = os.path.join(res, d)
        kind = d.split("-")[0]
        for f in sorted(os.listdir(folder)):
            if kind != "values":
                name = f.split(".")[0]
                defined[(kind, name)] = name
                continue
            for el in ET.parse(os.path.join(folder, f)).getroot():
                name = el.get("name")
                kind2 = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                if el.tag == "declare-styleable":
                    for a in el:
                        if a.get("format") or a.findall("enum") or a.findall("flag"):
                            defined[("attr", a.get("name"))] = a.get("name")
                elif kind2 and name:
                    if (kind2, name.replace(".", "_")) in defined:
                        sys.exit("%s/%s defined twice in res/values (aapt keeps one silently)" % (kind2, name))
                    defined[(kind2, name.replace(".", "_"))] = name
    return defined


def main(r_java, res, out):
    entries = read_r(r_java)
    defined = read_res(res) if os.path.isdir(res) else {}
    known = {(k, n) for k, n, _ in entries}
    extra = sorted(set(defined) - known)
    if extra:
        sys.exit("resources missing from R.java: " + ", ".join("%s/%s" % e for e in extra))
    lines = []
    for kind, name, rid in entries:
        real = defined.get((kind, name))
        if real is None:
            real = name
            if kind == "attr":
                lines.append('<attr name="%s"/>' % name)
            elif kind == "style":
                lines.append('<style name="%s"/>' % name)
            elif kind == "id":
                lines.append('<item type="id" name="%s"/>' % name)
            else:
                lines.append('<item type="%s" name="%s">@null</item>' % (kind, name))
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, real, rid))
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "pins.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
