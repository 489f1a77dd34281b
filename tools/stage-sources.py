#!/usr/bin/env python3
"""Copies the source tree to the staging dir that the compilers read, leaving out the paths of the
exclusion list (one path relative to the source root per line; a path ending in / is a folder; # comments)."""
import os, shutil, sys

src, dst, listfile = sys.argv[1:4]
excluded = set()
for line in open(listfile):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.add(line)
dirs = tuple(e for e in excluded if e.endswith('/'))
shutil.rmtree(dst, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in excluded or rel.startswith(dirs):
            continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
