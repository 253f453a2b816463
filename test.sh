#!/bin/bash
cd "$(dirname "$0")" || exit
mvn -q package dependency:copy-dependencies || exit
# dan's login meets a stopped authentication server.
out=$( (printf 'ann t1\nann\nbob t1\ncy t2\n' | stubs/start t1=ann
    (sleep 2; pkill -STOP -f auth_server; echo 'dan t1') | timeout -s9 20 stubs/start t1=dan; pkill -CONT -f auth_server) 2>&1)
passed=0 failed=0
for want in "ann logged in" "ann disconnected: Didn't authenticate" "bob disconnected: Bad authentication." \
    "cy disconnected: Bad authentication." "dan disconnected: Bad authentication." "Error during authentication"
do
    if grep -qF "$want" <<<"$out"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $want"; fi
done
echo "$passed passed, $failed failed"
[ $failed = 0 ]
