#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml so that aapt gives every resource the project defines
the id that the committed R.java holds. Usage: public.py R.java OUT_RES_DIR RES_DIR..."""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
ids = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

defined = {}
for res in res_dirs:
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if kind != "values":
                defined[(kind, name.split(".")[0])] = name.split(".")[0]
                continue
            for el in ET.parse(path).getroot().iter():
                t = {"declare-styleable": None, "string-array": "array", "integer-array": "array",
                     "item": el.get("type")}.get(el.tag, el.tag)
                if t and el.get("name") and t != "resources":
                    defined[(t, el.get("name").replace(".", "_"))] = el.get("name")

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n")
    for kind, name in sorted(ids):
        if kind == "id":
            f.write('    <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")
with open(os.path.join(out, "values", "public.xml"), "w") as f:
    f.write("<resources>\n")
    for (kind, name), value in sorted(ids.items()):
        if kind == "id" or (kind, name) in defined:
            f.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, defined.get((kind, name), name), value))
    f.write("</resources>\n")
