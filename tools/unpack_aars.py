#!/usr/bin/env python3
"""Build step: unpacks each AAR that maven-dependency-plugin copied into <aar dir>/<group.artifact>/,
and puts the classes of all of them (classes.jar and libs/*.jar) into <classes dir>.
Usage: unpack_aars.py <aar dir> <classes dir>
"""
import glob, os, sys, zipfile

aars, classes = sys.argv[1:3]
for aar in sorted(glob.glob(os.path.join(aars, '*', '*.aar'))):
    folder = os.path.dirname(aar)
    done = os.path.join(folder, '.unpacked')
    if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(aar) and os.path.isdir(classes):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    for jar in [os.path.join(folder, 'classes.jar')] + sorted(glob.glob(os.path.join(folder, 'libs', '*.jar'))):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    open(done, 'w').close()
