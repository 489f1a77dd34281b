#!/usr/bin/env bash
# Fetches the pinned Android/Google libraries (tools/deps-main.txt, tools/deps-test.txt) from the
# Maven registry in one Maven run, then lays them out for the build:
#   .deps/cp/      classes of the main libraries (each AAR's classes.jar and libs/*.jar, plain jars)
#   .deps/testcp/  the same for the test-only libraries
#   .deps/aar/<name>/  each AAR's res/, assets/, AndroidManifest.xml and R.txt (read by tools/build-res.sh)
# Maven can't put an AAR on a class path itself, hence this step. Run it once before `mvn test`.
set -euo pipefail
cd "$(dirname "$0")/.."
D=.deps
rm -rf "$D/fetch" "$D/raw" "$D/cp" "$D/testcp" "$D/aar" "$D/libres"
mkdir -p "$D/fetch" "$D/raw" "$D/cp" "$D/testcp" "$D/aar"
python3 - "$D/fetch/pom.xml" tools/deps-main.txt tools/deps-test.txt <<'PY'
import sys
out, files = sys.argv[1], sys.argv[2:]
deps = []
for f in files:
    for line in open(f):
        line = line.strip()
        if not line: continue
        g, a, v, t = line.split(':')
        t = 'jar' if t == 'bundle' else t
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
                    "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
open(out, 'w').write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{''.join(deps)}</dependencies></project>""")
PY
mvn -B -q -f "$D/fetch/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -DoutputDirectory="$PWD/$D/raw" -Dmdep.prependGroupId=true
python3 - "$D" <<'PY'
import sys, os, zipfile, shutil
D = sys.argv[1]
def name(g, a, v): return f"{g}.{a}-{v}"
for listfile, cp in (("tools/deps-main.txt", "cp"), ("tools/deps-test.txt", "testcp")):
    for line in open(listfile):
        line = line.strip()
        if not line: continue
        g, a, v, t = line.split(':')
        n = name(g, a, v)
        if t != 'aar':
            shutil.copy(f"{D}/raw/{n}.jar", f"{D}/{cp}/{n}.jar")
            continue
        z = zipfile.ZipFile(f"{D}/raw/{n}.aar")
        dest = f"{D}/aar/{n}"
        os.makedirs(dest)
        for e in z.namelist():
            if e == 'classes.jar':
                open(f"{D}/{cp}/{n}.jar", 'wb').write(z.read(e))
            elif e.startswith('libs/') and e.endswith('.jar'):
                open(f"{D}/{cp}/{n}-{os.path.basename(e)}", 'wb').write(z.read(e))
            elif e.startswith(('res/', 'assets/')) or e in ('AndroidManifest.xml', 'R.txt'):
                if e.endswith('/'): continue
                p = os.path.join(dest, e)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                open(p, 'wb').write(z.read(e))
PY
python3 tools/prep-libres.py "$D"
echo "deps ready: $(ls $D/cp | wc -l) main jars, $(ls $D/testcp | wc -l) test jars, $(ls $D/aar | wc -l) AARs"
