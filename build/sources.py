#!/usr/bin/env python3
"""Copies src/main/java into the build's source folder, less the files that build/left-out.txt
names. A line of that list is a path under src/main/java: a folder ending in '/' or one file;
'#' starts a comment. The second argument, if given, names paths (split on spaces or commas) whose
lines are taken off the list for this build only, so a part can try its files before it lands."""
import os, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src', 'main', 'java')
out = sys.argv[1]
tried = [t for t in (sys.argv[2] if len(sys.argv) > 2 else '').replace(',', ' ').split() if t]
left_out = []
for line in open(os.path.join(root, 'build', 'left-out.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line and not any(line.startswith(t) for t in tried):
        left_out.append(line)

wanted = set()
for folder, _, names in os.walk(src):
    for name in names:
        rel = os.path.relpath(os.path.join(folder, name), src).replace(os.sep, '/')
        if not any(rel.startswith(entry) for entry in left_out):
            wanted.add(rel)
for folder, _, names in os.walk(out):
    for name in names:
        path = os.path.join(folder, name)
        if os.path.relpath(path, out).replace(os.sep, '/') not in wanted:
            os.remove(path)
for rel in wanted:
    source, target = os.path.join(src, rel), os.path.join(out, rel)
    if not os.path.exists(target) or os.path.getmtime(target) < os.path.getmtime(source):
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy2(source, target)
print(f'sources: {len(wanted)} files built, {len(left_out)} left-out entries')
